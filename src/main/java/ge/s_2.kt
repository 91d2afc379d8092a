/*
 * Extends ud.a_2<R> with p, which takes five untyped parameters and returns Any?.
 */
package ge

import java.io.Serializable

interface s_2<P1, P2, P3, P4, P5, R> : ud.a_2<R> {

  fun p(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Serializable?): Any?
}
