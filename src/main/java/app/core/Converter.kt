package app.core

/**
 * A [Converter] is responsible for converting objects of type R into objects of type T.
 * It is used to transform or adapt data objects of one type to another.
 *
 * @param <R> The type of object to be converted to type [T].
 * @param <T> The type of object that an [R] is converted to.
 *
 */
interface Converter<R, T> {
    /**
     * Maps one value of R to exactly one result of T.
     */
    fun convert(value: R): T
}
