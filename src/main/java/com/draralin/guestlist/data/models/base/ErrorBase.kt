/*
 * Abstract error type whose subclasses build a keyed message, printed as "key: message".
 */
package com.draralin.guestlist.data.models.base

abstract class ErrorBase {

    abstract fun message(): ErrorMessage

    class ErrorMessage(val key: String = "", val message: String) {
        override fun toString(): String = "$key: $message"
    }
}
