package pagesinjector

/**
 * Injects the filter's OrderByDialogFragment; the program's component implements it.
 */
interface OrderByDialogFragment_GeneratedInjector {
    fun injectOrderByDialogFragment()
}
