/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package dalleLix;

public interface ActionListener {
    void onAction();
}
