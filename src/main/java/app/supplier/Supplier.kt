package app.supplier

import dagger.hilt.internal.GeneratedComponentManager

/**
 * Holds a Hilt-style component: the fragment bases hand theirs out through get(), which is also
 * what the Hilt runtime asks a component manager for.
 */
interface Supplier : GeneratedComponentManager<Any> {
    fun get(): Any

    override fun generatedComponent(): Any = get()
}
