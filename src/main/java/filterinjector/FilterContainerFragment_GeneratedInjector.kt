package filterinjector

/**
 * Injects the filter modal; the program's component implements it.
 */
interface FilterContainerFragment_GeneratedInjector {
    fun injectFilterContainerFragment()
}
