/*
 * A single-method callback; nested a_2 ignores its arguments and is shared through a.
 */
package gf

fun interface g_2 {

  fun a(field: mf.n_2, descriptor: af.l0_2)

  class a_2 : g_2 {
    override fun a(
        field: mf.n_2,
        descriptor: af.l0_2
    ) {
      /* no-op */
    }

    companion object {

      @JvmField
      val a = a_2()
    }
  }
}
