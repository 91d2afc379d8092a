/*
 * Extends ud.a_2<R> with y, which takes seven parameters typed as Any?, a1.g_2? and Int?.
 */
package ge

interface u_2<P1, P2, P3, P4, P5, P6, P7, R> : ud.a_2<R> {

  fun y(
      p1: Any?,
      p2: Any?,
      p3: Any?,
      p4: Any?,
      p5: Any?,
      p6: a1.g_2?,
      p7: Int?
  ): Any?
}
