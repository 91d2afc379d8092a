package d8

/** Stand-in for the tracking client's event mapper: b(event) returns the event to send. */
interface a_2<T : Any> {
    fun b(event: T): T
}
