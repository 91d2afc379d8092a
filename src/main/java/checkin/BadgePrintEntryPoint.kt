package checkin

/** The component's injector for the badge-printing overlay (it injects no field). */
interface BadgePrintEntryPoint {
    fun inject()
}
