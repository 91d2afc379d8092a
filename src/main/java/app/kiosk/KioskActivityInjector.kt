package app.kiosk

/**
 * Injects the kiosk activity (it has no injected fields: its view models come from the component's factory); the program's component implements it.
 */
interface KioskActivityInjector {
    fun inject()
}
