@file:JvmName("JsonKotlinParserKt")

package com.kotlin

import android.content.Context
import com.alibaba.fastjson.JSON
import com.welvidor.framework.utils.util.ToastUtil

private inline fun <reified K> JSON.fromJsonKotlin(json: String): K = JSON.parseObject(json, K::class.java)
private inline fun <reified K> JSON.fromJsonKotlin2(json: String): K = JSON.parseObject(json, K::class.java)
private fun Context.toast11(msg: String){
    ToastUtil.showToast(msg)
}
/**
 * The name parameter is never read, and an empty args list returns 0.
 */
fun addNumbers(name: String, vararg args: Int): Int {
    var result = 0
    for (arg in args) {
        result += arg
    }
    return result
}
