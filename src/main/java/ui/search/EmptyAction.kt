package ui.search

import app.functions.a_2
import he.k_2
import ud.o_2

internal class EmptyAction : k_2(0), a_2<o_2> {
    /**
     * A shared no-op for a defaulted onSearch, so close does nothing.
     */
    override fun invoke(): o_2 {
        return o_2.a
    }

    companion object {
        val instance = EmptyAction()
    }
}
