package app.anr

/** Stand-in for the tracking client's ANR error: carries the stalled thread's stack. */
class AnrException(thread: Thread) : Exception("Application Not Responding") {
    init {
        stackTrace = thread.stackTrace
    }
}
