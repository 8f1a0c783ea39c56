/*
 * Holds a Person and a string property, starting empty, that runs a callback on every assignment.
 */
package com.kotlin

import kotlin.properties.Delegates

class ViewModel(val db:Person) {
    var myProperty: String by Delegates.observable("") { property, oldValue, newValue ->
    }
}
