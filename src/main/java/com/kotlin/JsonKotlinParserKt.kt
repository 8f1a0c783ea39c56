/*
 * Exposes addNumbers to Java as JsonKotlinParserKt.
 */
@file:JvmName("JsonKotlinParserKt")

package com.kotlin

import com.alibaba.fastjson.JSON

private inline fun <reified K> JSON.fromJsonKotlin2(json: String): K = JSON.parseObject(json, K::class.java)
/**
 * With no varargs this returns 0, and addNumbers("a", 2, 3) returns 5.
 */
fun addNumbers(name: String, vararg args: Int): Int {
    var result = 0
    for (arg in args) {
        result += arg
    }
    return result
}
