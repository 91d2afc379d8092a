package size

/**
 * Resolves the size of the image request.
 */
interface SizeResolver {

    /**
     * Returns a [Size] that should be used for loading this image.
     */
    suspend fun resolveSize(): Size

}
