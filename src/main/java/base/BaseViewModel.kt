package base

import androidx.lifecycle.ViewModel
import app.loading.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the app's view models.
 */
abstract class BaseViewModel : ViewModel() {
    /** The screen's loading overlay state; starts idle. */
    val loadingState = MutableStateFlow<LoadingState>(LoadingState.IdleState)
}
