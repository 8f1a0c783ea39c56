/*
 * Top-level helpers that Java sees as FastJsonKotlinParserKt: a reified fastjson parse extension,
 * a Context toast, an SDK-version gate and reflection-based description strings.
 */
@file:JvmName("FastJsonKotlinParserKt")

package com.kotlin

import android.content.Context
import android.os.Build
import com.alibaba.fastjson.JSON
import com.welvidor.framework.utils.util.ToastUtil

private inline fun <reified T : Any> T.description(sg:Int) = this::class.members.map { "${it.name }: ${this}" }.joinToString(";")

fun demo(x: Comparable<Number>) {
    x.compareTo(2.0) // Double 是 Number 的子类型
}

private inline fun Int.methodsDescription() = this::class.java.methods.map { "${it.name}:${this}" }.joinToString(";")

/**
 * Reification lets callers write fromJsonKotlin<Bean>(text). The receiver is ignored because
 * parseObject is called statically on JSON.
 */
inline fun <reified K> JSON.fromJsonKotlin(json: String): K = JSON.parseObject(json, K::class.java)

private inline fun <reified K> JSON.fromJsonKotlin2(json: String): K = JSON.parseObject(json, K::class.java)

fun Context.toast(msg: String){
        ToastUtil.showToast(msg)
}
inline fun  supportsLollipop(code: (String) -> Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                code("")
        }



}
