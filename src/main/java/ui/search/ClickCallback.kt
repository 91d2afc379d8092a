package ui.search

import app.functions.a_2
import he.k_2
import ud.o_2

internal class ClickCallback(val callback: a_2<o_2>?) : k_2(0), a_2<o_2> {
    override fun invoke(): o_2 {
        // The callback must be non-null when clicked; null throws NullPointerException.
        callback!!.invoke()
        return o_2.a
    }
}
