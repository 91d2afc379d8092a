/*
 * Declares a single no-argument, no-result event hook for implementers.
 */
package app.callback;

public interface Callback {
    void onEvent();
}
