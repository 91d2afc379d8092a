/*
 * Extends ud.a_2<R> with an invoke operator that takes three typed arguments.
 */
package ge

interface q_2<P1, P2, P3, R> : ud.a_2<R> {

  operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
