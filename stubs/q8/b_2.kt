package q8

/** Stand-in for a tracking feature holding the listeners of the RUM context. */
object b_2 {
    val f = n8.Listeners()
}
