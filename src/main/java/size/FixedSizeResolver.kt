package size

/**
 * A [SizeResolver] that always reports the size as [size].
 */
data class FixedSizeResolver(private val size: Size) : SizeResolver {

    /**
     * Returns the same value on every call, with nothing measured or awaited.
     */
    override suspend fun resolveSize() = size
}
