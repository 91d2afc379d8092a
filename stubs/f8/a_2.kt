package f8

/** Stand-in for a tracking feature holding the listeners of the RUM context. */
object a_2 {
    val f = n8.Listeners()
}
