/*
 * Enumerates the gesture kinds an AnalyticsSink event or action carries.
 */
package app.tracking

enum class GestureType {
    TAP, SCROLL, SWIPE, CLICK, CUSTOM
}
