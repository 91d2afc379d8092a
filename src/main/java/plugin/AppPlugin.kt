/*
 * Singleton whose overrides build results from the context, config and shared values, or reset
 * a8.c_2.a; a and b cast the config to b_2 first, so another subtype throws ClassCastException.
 */
package plugin

import android.content.Context
import androidx.compose.ui.platform.g2_2
import app.core.c_2

object AppPlugin : c_2() {
    override fun a(context: Context, config: i7.c_2.d_2): q7.g_2 {
        config as i7.c_2.d_2.b_2
        return g8.a_2(
            j7.a_2.i,
            context,
            j7.a_2.a(),
            e8.a_2(g2_2())
        )
    }

    override fun b(config: i7.c_2.d_2): o7.c_2 {
        config as i7.c_2.d_2.b_2
        return j8.a_2(
            null,
            null,
            j7.a_2.q,
            j7.a_2.r,
            j7.a_2.k,
            e8.a_2(g2_2())
        )
    }

    override fun e(context: Context) {
        val logger = a8.c_2.a()
        a8.c_2.a = logger
        // Unlike f, e also sets the application name, falling back when n is null.
        logger.b["application.name"] = j7.a_2.n ?: a8.a_2.a
    }

    override fun f() {
        a8.c_2.a = a8.c_2.a()
    }
}
