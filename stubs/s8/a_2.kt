package s8

/** Stand-in for the tracking client's RUM state: application, session and view ids. */
class a_2(val a: String?, val b: String?, val c: String?) {
    /** The defaults constructor the callers use: every id null. */
    constructor(unused: Any?, defaults: Int) : this(null, null, null)
}
