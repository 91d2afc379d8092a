package ci

import android.util.Log

/** The app's static logger: a(message) debug, b(message) error, c(throwable) error. */
object a_2 {
    object a {
        fun a(message: String) = Log.d("Onsite", message)
        fun b(message: String) = Log.e("Onsite", message)
        fun c(throwable: Throwable) = Log.e("Onsite", throwable.message, throwable)
    }
}
