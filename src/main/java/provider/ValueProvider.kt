/*
 * Contract for objects that expose an untyped value with a name.
 */
package provider

interface ValueProvider {

    fun getValue(): Any

    fun getName(): String

}
