/*
 * A FastJSONParser subclass with private reflection and JSON helpers and a demo that mixes threads
 * and coroutines.
 */
package com.kotlin

import com.alibaba.fastjson.JSONObject
import com.welvidor.framework.utils.util.FastJSONParser
import kotlin.concurrent.thread
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.runBlocking

class JsonKotlinParser : FastJSONParser() {

    private  inline fun  <reified T> membersOf() = T::class.members;

    private inline fun <reified K> getJsonData(json: String): K {
        return JSONObject().fromJsonKotlin(json);
    }

    companion object {

        @JvmStatic
        fun main(args: Array<String>) {
            println("Hello!")
        }
    }

    /**
     * Hello! prints first. The thread and the coroutine each print after about one second, in no
     * fixed order, while runBlocking holds the caller for six seconds. AAA! and BBBB! therefore
     * come last.
     */
    fun testLaunch() {

        thread {
            Thread.sleep(1000)
            println("World!  22222")
        }
        launch {
            delay(1000L)
            println("World!")
            println("我是隔壁王叔!")
        }

        println("Hello!")

        runBlocking {
            delay(6000L)
            println("AAA!")
        }
        println("BBBB!")
    }
}
