package modalinjector

/**
 * Injects the right-hand drawer's modals; the program's component implements it.
 */
interface BaseMainRightModalFragment_GeneratedInjector {
    fun injectBaseMainRightModalFragment()
}
