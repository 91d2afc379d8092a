package p4

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Stand-in for the navigation library's NavDirections under its obfuscated name: a navigation action with its arguments, as the directions classes spell it: a() is the action
 * id, c() the arguments.
 */
interface w_2 : NavDirections {
    fun a(): Int
    fun c(): Bundle

    override val actionId: Int get() = a()
    override val arguments: Bundle get() = c()
}
