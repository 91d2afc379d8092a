/*
 * Builds an annotation descriptor for fqName. source and firstArgument come from javaAnnotation
 * when one is given, and otherwise fall back to xe.p0_2.a and null. type is produced by a block
 * passed to c.a.a.f, and a() reads it through k1 using the property entry in f.
 */
package gf

open class b_2(
    c: if_.h_2,
    javaAnnotation: mf.a_2?,
    val fqName: vf.c_2
) : ye.c_2, hf.g_2 {

  val source: xe.p0_2
  val firstArgument: mf.b_2?
  val type: lg.i_2
  val isFlagged: Boolean = false

  init {
    source =
        if (javaAnnotation == null) {
          xe.p0_2.a
        } else {
          c.a.j.a(javaAnnotation)
        }

    firstArgument =
        if (javaAnnotation == null) {
          null
        } else {
          javaAnnotation.c().firstOrNull() as mf.b_2?
        }

    type =
        c.a.a.f {
          c.a.o.t().j(fqName).y()
        }

    javaAnnotation?.i()
  }

  final override fun a(): mg.z_2 {
    return b6.a_2.k1(type, f[0]) as mg.h0_2
  }

  /**
   * The base class reports no arguments; f_2 overrides this.
   */
  override fun b(): Map<vf.e, ag.g_2<*>> {
    return emptyMap()
  }

  final override fun e(): vf.c_2 {
    return fqName
  }

  final override fun n(): xe.p0_2 {
    return source
  }

  /**
   * isFlagged is never reassigned, so this always returns false.
   */
  final override fun i(): Boolean {
    return isFlagged
  }

  companion object {

    @JvmField
    val f: Array<oe.k_2<Any>> =
        arrayOf<oe.k_2<Any>>(
            he.z_2.c(
                he.s_2(
                    he.z_2.a(b_2::class.java),
                    "type",
                    "getType()Lorg/jetbrains/kotlin/types/SimpleType;")))
  }
}
