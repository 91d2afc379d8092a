/*
 * Extends ud.a_2<R> with O, whose four parameters are Any? and Int?, not P1–P4.
 */
package ge

interface r_2<P1, P2, P3, P4, R> : ud.a_2<R> {

  fun O(p1: Any?, p2: Any?, p3: Any?, p4: Int?): Any?
}
