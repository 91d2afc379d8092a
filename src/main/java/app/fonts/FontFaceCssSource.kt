package app.fonts

/** The CSS that makes the app's bundled fonts available to a badge page. */
interface FontFaceCssSource {
    fun buildCss(): String
}
