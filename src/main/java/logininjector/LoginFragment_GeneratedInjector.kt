package logininjector

/**
 * Injects the sign-in fragment; the program's component implements it.
 */
interface LoginFragment_GeneratedInjector {
    fun injectLoginFragment()
}
