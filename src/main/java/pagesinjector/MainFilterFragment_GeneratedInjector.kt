package pagesinjector

/**
 * Injects the filter's MainFilterFragment; the program's component implements it.
 */
interface MainFilterFragment_GeneratedInjector {
    fun injectMainFilterFragment()
}
