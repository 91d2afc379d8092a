/*
 * Passes one auto print value to the view model's updateAutoPrintUseCase; invoke suspends until
 * that use case call returns.
 */
package eventsettings

import com.draralin.guestlist.presentation.features.eventSettings.EventSettingViewModel

/**
 * To handle UpdateAutoPrintEventSetting update in coroutine scope.
 */
internal class UpdateAutoPrintSettingCoroutine(
    private val viewModel: EventSettingViewModel,
    private val autoPrint: Boolean
) {
    suspend operator fun invoke() {
        viewModel.updateAutoPrintUseCase.invoke(autoPrint)
    }
}
