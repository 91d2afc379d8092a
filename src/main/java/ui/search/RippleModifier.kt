/*
 * Three-argument lambda that returns a clickable modifier from m0.l_2.c. It combines f_2.a_2.m, a
 * remembered l_2 value, the result of p_2.a for enabled, elevation and color, and also shape and
 * onClick.
 */
package ui.search

import a1.g_2
import app.functions.q_2
import he.k_2
import i2.h_2
import l1.f_2
import o0.l_2
import o0.m_2
import ud.o_2
import z0.p_2

internal class RippleModifier(
    val enabled: Boolean,
    val elevation: Float,
    val color: Long,
    val shape: h_2, val onClick: ge.a_2<o_2>
) : k_2(3),
    q_2<f_2, g_2, Int, f_2> {
    override fun invoke(
        p1: f_2,
        p2: g_2,
        p3: Int
    ): f_2 {
        p2.c(-1600689215)
        val modifier = f_2.a_2.m
        p2.c(-3687241)
        var rememberedValue = p2.e()
        // A new m_2 is made and passed to p2.y only when p2.e() returns g_2.a_2.a; any other value
        // is cast to l_2, and a value that is not an l_2 throws ClassCastException.
        if (rememberedValue == g_2.a_2.a) {
            rememberedValue = m_2()
            p2.y(rememberedValue)
        }
        p2.B()
        val clickable = m0.l_2.c(
            modifier, rememberedValue as l_2,
            p_2.a(enabled, elevation, color, p2, 0, 0),
            false,
            shape,
            onClick,
            12
        )
        p2.B()
        return clickable
    }
}
