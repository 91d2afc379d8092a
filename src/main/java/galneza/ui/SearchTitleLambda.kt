/*
 * Draws its captured text with attendeeHeading, passing the stored flags with bit 1 set and
 * ignoring the flags given to invoke.
 */
package galneza.ui

internal class SearchTitleLambda(
    private val text: String,
    private val changed: Int
) : kotlin.jvm.internal.Lambda<Unit>(2),
    Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        attendeeHeading(this.changed or 1, composer, this.text)
    }
}
