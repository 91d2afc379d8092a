package gzip

/**
 * Factory to create a [Payload] from raw bytes.
 */
interface RequestBodyFactory {

    /**
     * Returns a [Payload] from the [bytes] given.
     */
    fun create(bytes: ByteArray): Payload
}
