/*
 * Three-argument lambda that passes a dismiss click handler and closeIconContent to h1_2.a, then
 * returns o_2.a.
 */
package ui.search

import a1.g_2
import app.functions.a_2
import app.functions.q_2
import he.k_2
import k0.h_2
import ud.o_2
import x0.h1_2

internal class AnimatedVisibilityContent(val onDismiss: a_2<o_2>?, changed: Int) : k_2(3),
    q_2<h_2, g_2, Int, o_2> {
    override fun invoke(p1: h_2, p2: g_2, p3: Int): o_2 {
        p2.c(-3686930)
        val dismissChanged = p2.D(onDismiss)
        var clickHandler = p2.e()
        // A new ClickCallback is built and handed to p2.y only when onDismiss changed or p2.e()
        // returned g_2.a_2.a; otherwise the earlier handler is reused.
        if (dismissChanged || clickHandler == g_2.a_2.a) {
            clickHandler = ClickCallback(onDismiss)
            p2.y(clickHandler)
        }
        p2.B()
        @Suppress("UNCHECKED_CAST")
        h1_2.a(
            clickHandler as a_2<o_2>, null, false, null, closeIconContent,
            p2, 24576, 14)
        return o_2.a
    }
}
