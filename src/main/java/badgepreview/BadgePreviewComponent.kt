package badgepreview

/**
 * Injects the badge preview dialog; the program's component implements it.
 */
interface BadgePreviewComponent {
    fun inject()
}
