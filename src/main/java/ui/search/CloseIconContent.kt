/*
 * Two-argument lambda that draws a close icon labelled with the search_close string through
 * i1_2.b. When p2 masked with 0xb equals 2 and p1.q() returns true, it calls p1.t() instead and
 * draws nothing. The icon's vector is built on first use and kept in u0_2.c, so later calls skip
 * building it.
 */
package ui.search

import a1.g_2
import com.draralin.guestlist.android.R
import app.functions.p_2
import he.k_2
import q1.g0_2
import u1.f_2
import u1.n_2
import ud.o_2
import x0.i1_2
import xg.u0_2

internal class CloseIconContent : k_2(2), p_2<g_2, Int, o_2> {
    override fun invoke(p1: g_2, p2: Int): o_2 {
        if ((p2 and 0xb) == 2 && p1.q()) {
            p1.t()
        } else {
            // The close icon is built once and cached
            val filled = u0_2.c
                ?: u1.c_2.a_2("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, 96).apply {
                    val fillType = n_2.a
                    val fill = g0_2(q1.o_2.b)
                    // The path starts at (19, 6.41), passes eleven more points to b, and ends with
                    // the f_2.b_2.c node; every coordinate lies between 5 and 19.
                    val pathNodes = u1.d_2(0).apply {
                        a.add(f_2.f_3(19.0f, 6.41f))
                        b(17.59f, 5.0f)
                        b(12.0f, 10.59f)
                        b(6.41f, 5.0f)
                        b(5.0f, 6.41f)
                        b(10.59f, 12.0f)
                        b(5.0f, 17.59f)
                        b(6.41f, 19.0f)
                        b(12.0f, 13.41f)
                        b(17.59f, 19.0f)
                        b(19.0f, 17.59f)
                        b(13.41f, 12.0f)
                        a.add(f_2.b_2.c)
                    }.a
                    u1.c_2.a_2.c(this, pathNodes, fill)
                }.d().also {
                    // Stores the built vector so that the ?: above finds it on the next call.
                    u0_2.c = it
                }
            i1_2.b(
                filled, b6.a_2.O1(R.string.search_close, p1), null,
                0L, p1, 0, 12)
        }
        return o_2.a
    }

    /**
     * One shared object, so callers need not create a new lambda each time.
     */
    companion object {
        val instance = CloseIconContent()
    }
}
