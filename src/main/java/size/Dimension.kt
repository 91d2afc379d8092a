/*
 * Either a positive pixel count or Undefined; Pixels rejects zero or negative values with
 * IllegalArgumentException.
 */
package size

sealed class Dimension() {

    data class Pixels(val px: Int) : Dimension() {
        init { require(px > 0) { "px must be > 0." } }
        override fun toString() = "$px"
    }

    /** The dimension is undefined. */
    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
