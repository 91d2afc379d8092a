/*
 * Closed set of UI states for adding an attendee, with Completed as a nested sealed group holding
 * Finished.
 */
package addattendee

sealed class AddAttendeeState {
    data class DisplayWebview(val url: String) : AddAttendeeState()

    object Confirming : AddAttendeeState()

    object Idle : AddAttendeeState()

    object Failed : AddAttendeeState()

    sealed class Completed : AddAttendeeState() {
        object Finished : Completed()
    }
}
