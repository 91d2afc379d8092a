/*
 * Returns the type from a() on the descriptor found by cf.b_2.R, or an error type when R returns
 * null.
 */
package gf

class d_2 : Function1<xe.a0_2, mg.z_2> {

  override fun invoke(module: xe.a0_2): mg.z_2 {
    val parameterDescriptor =
        cf.b_2.R(c_2.b, module.t().j(ue.n_2.a_2.s)) ?: return mg.r_2.d("Error: AnnotationTarget[]")

    return parameterDescriptor.a()
  }

  companion object {

    @JvmField
    val m = d_2()
  }
}
