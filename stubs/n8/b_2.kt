package n8

/** Stand-in for the tracking client's context listener, told when the RUM context changes. */
interface b_2 {
    fun a()
}

/** Stand-in for a feature's list of context listeners. */
class Listeners {
    val e = ArrayList<b_2>()
}
