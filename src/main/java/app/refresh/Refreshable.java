/*
 * Declares a single no-argument refresh operation that implementers supply.
 */
package app.refresh;

public interface Refreshable {
    void refresh();
}
