package galneza.ui

internal class AttendeeItemLambda(
    private val attendee: com.draralin.guestlist.domain.models.Attendee,
    private val state: SearchState.ShowAttendees,
    private val viewModel: com.draralin.guestlist.presentation.features.segments.search.GalneZaAttendeeViewModel
) : kotlin.jvm.internal.Lambda<Unit>(3),
    Function3<lists.ItemScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        itemScope: lists.ItemScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A new toggle is built on every recomposition. The card gets state.segmentId, while
            // the toggle acts on viewModel.segmentId.
            attendeeCard(
                this.attendee,
                this.state.segmentId, CheckInToggleLambda(
                    this.viewModel,
                    this.attendee
                ), composer, 8
            )
            // Every card, including the last one, is followed by a divider.
            material.DividerComposables.divider(
                common.UiHelpers.padding(layout.UiModifier.Empty.instance,
                    72.0f, 10.0f, 0.0f, 10.0f, 4
                ), androidx.compose.ui.platform.g2_2.O(

                    com.draralin.guestlist.android.R.color.attendee_list_item_line, composer), 1.0f, 0.0f, composer, 390, 8
            )
        }
    }
}
