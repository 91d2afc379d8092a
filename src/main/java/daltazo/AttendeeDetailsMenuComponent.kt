package daltazo

/**
 * The injector that Hilt_AttendeeDetailsMenuFragment casts its component to; the menu has no
 * injected fields.
 */
interface AttendeeDetailsMenuComponent {
    fun inject()
}
