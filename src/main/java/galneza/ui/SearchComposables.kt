/*
 * Holds one composable lambda that draws a back arrow icon. When the composer reports nothing
 * changed, the lambda skips its group. Otherwise it draws the icon, building the vector on first
 * use and storing it in common.UiHelpers.arrowBackIcon so later compositions reuse it.
 */
package galneza.ui

internal object SearchComposables {

    /**
     * Created once under a fixed integer key, so every use shares this single instance.
     */
    val backIconLambda = coroutines.CoroutineLaunchers.composableLambda(-985530598,
        BackIconLambda, false)

    object BackIconLambda : kotlin.jvm.internal.Lambda<Unit>(2),
        Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
            // Nothing relevant changed: let the composer skip this group
            if ((changed and 0xb xor 2) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The back arrow is built once and then reused from the shared cache
                var imageVector = common.UiHelpers.arrowBackIcon
                if (imageVector == null) {
                    // The builder is given a 24 by 24 size and viewport.
                    val builder = vector.VectorIcon.Builder("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, 96)
                    val fillType = vector.VectorDefaults.fillType
                    val fill = graphics.SolidFill(graphics.Palette.iconColor)
                    val pathCommands = ArrayList<vector.PathCommand>()
                    // The path runs from (20,11) to (7.83,11), up to (13.42,5.41) and (12,4), to
                    // the tip at (4,12), down to (12,20) and (13.41,18.59), back to (7.83,13) and
                    // (20,13), then up to the start: a shaft 2 units thick with the point on the
                    // left.
                    pathCommands.add(vector.PathCommand.MoveTo(20.0f, 11.0f))
                    pathCommands.add(vector.PathCommand.HorizontalTo(7.83f))
                    pathCommands.add(vector.PathCommand.RelativeLineTo(5.59f, -5.59f))
                    pathCommands.add(vector.PathCommand.LineTo(12.0f, 4.0f))
                    pathCommands.add(vector.PathCommand.RelativeLineTo(-8.0f, 8.0f))
                    pathCommands.add(vector.PathCommand.RelativeLineTo(8.0f, 8.0f))
                    pathCommands.add(vector.PathCommand.RelativeLineTo(1.41f, -1.41f))
                    pathCommands.add(vector.PathCommand.LineTo(7.83f, 13.0f))
                    pathCommands.add(vector.PathCommand.HorizontalTo(20.0f))
                    pathCommands.add(vector.PathCommand.RelativeVerticalTo(-2.0f))
                    pathCommands.add(vector.PathCommand.Close.instance)
                    vector.VectorIcon.Builder.addPath(builder, pathCommands, fill)
                    imageVector = builder.build()
                    common.UiHelpers.arrowBackIcon = imageVector
                }

                // "Back" is passed as the icon's content description.
                material.IconComposables.icon(imageVector, "Back", null, 0L, composer, 48, 12)
            }
        }

    }
}
