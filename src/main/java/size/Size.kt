package size

/**
 * A holder class that contains the width and height of an image.
 */
data class Size(
    val width: Dimension,
    val height: Dimension
) {

    companion object {
        /**
         * Both sides are Undefined rather than zero pixels, because Pixels rejects zero.
         */
        val ZERO = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
