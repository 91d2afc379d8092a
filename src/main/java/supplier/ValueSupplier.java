/*
 * Declares a generic, argument-free getter that yields a value of type T.
 */
package supplier;

public interface ValueSupplier<T> {
    T get();
}
