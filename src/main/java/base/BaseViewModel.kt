package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the app's view models; loadingState drives a screen's loading overlay.
 */
abstract class BaseViewModel : ViewModel() {
    val loadingState = MutableStateFlow(LoadingState.IdleState)
}
