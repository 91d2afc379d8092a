/*
 * Declares a single no-argument update notification for implementers.
 */
package galneza.ui;

public interface Listener {
    void onUpdate();
}
