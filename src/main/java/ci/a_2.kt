package ci

import logging.Logger

/** The logger under its obfuscated name: a_2.a.a(message) debug, .b(message) error, .c(throwable) error. */
class a_2 {
    companion object a {
        fun a(message: String) = Logger.debug(message)
        fun b(message: String) = Logger.e(message)
        fun c(throwable: Throwable) = Logger.error(throwable)
    }
}
