/*
 * Declares a contravariant compareTo, so a Comparable<Number> accepts any Number.
 */
package com.kotlin

interface  Comparable<in T>{
    operator fun compareTo(other:T):Int
}
