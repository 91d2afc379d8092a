package slidemodal

/**
 * The right-hand drawer modal that owns the toolbar its child pages set the title of.
 */
interface ToolbarController {
    fun setTitle(title: String)
}
