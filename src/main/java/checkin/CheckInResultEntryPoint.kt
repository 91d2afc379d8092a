package checkin

/** The component's injector for the check-in result overlay (it injects no field). */
interface CheckInResultEntryPoint {
    fun inject()
}
