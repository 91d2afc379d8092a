package pagesinjector

/**
 * Injects the filter's SortByDialogFragment; the program's component implements it.
 */
interface SortByDialogFragment_GeneratedInjector {
    fun injectSortByDialogFragment()
}
