package ui.search

import app.functions.l_2
import he.k_2
import ud.o_2

internal class EmptyStringCallback : k_2(1), l_2<String, o_2> {
    /**
     * A shared no-op for a defaulted onValueChange; typed text is discarded.
     */
    override fun invoke(p1: String): o_2 {
        return o_2.a
    }

    companion object {
        val instance = EmptyStringCallback()
    }
}
