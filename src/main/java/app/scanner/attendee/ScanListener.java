/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package app.scanner.attendee;

public interface ScanListener {
    void onScanned();
}
