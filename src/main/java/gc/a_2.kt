package gc

class a_2(m: hc.g_2, n: b6.a_2) : fc.c_2 {
    val m: hc.f_2 = m
    val n: fc.a_2 = n

    override fun D(): Long {
        return n.D()
    }

    override fun R(): Long {
        return a().a
    }

    fun a(): fc.d_2 {
        // When m.a() returns null, a d_2 built from n.R() stands in.
        return m.a() ?: fc.d_2(n.R(), null)
    }
}
