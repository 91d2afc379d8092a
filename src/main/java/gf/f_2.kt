/*
 * Specialises b_2 with the fixed name ue.n_2.a_2.m and a single argument-map entry. Its
 * constructor takes javaAnnotation first, but passes it to b_2 second.
 */
package gf

class f_2(javaAnnotation: mf.a_2?, c: if_.h_2) :
    b_2(c, javaAnnotation, ue.n_2.a_2.m) {
  val allValueArguments: lg.i_2

  init {
    // The map holds exactly one entry, which pairs c_2.a with the text "Deprecated in Java".
    allValueArguments = c.a.a.f { mapOf(Pair(c_2.a, ag.v_2("Deprecated in Java"))) }
  }

  override fun b(): Map<vf.e, ag.g_2<*>> {
    return b6.a_2.k1(allValueArguments, h[0]) as Map<vf.e, ag.g_2<*>>
  }

  companion object {

    @JvmField
    val h: Array<oe.k_2<Any>> =
        arrayOf<oe.k_2<Any>>(
            he.z_2.c(
                he.s_2(
                    he.z_2.a(f_2::class.java),
                    "allValueArguments",
                    "getAllValueArguments()Ljava/util/Map;")))
  }
}
