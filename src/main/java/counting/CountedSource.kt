/*
 * Contract for a source that exposes a result together with an integer count.
 */
package counting

import vg.h_2

interface CountedSource<T> {
    fun getResult(): h_2<T>

    val count: Int
}
