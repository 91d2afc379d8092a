package app.loading

/**
 * Whether a screen's loading overlay shows: LoadingActive while work runs, IdleState otherwise.
 */
sealed class LoadingState {
    object LoadingActive : LoadingState()
    object IdleState : LoadingState()
}
