package base

/**
 * Whether a screen's work is running (its loading overlay shows) or not. Idle is the other name
 * some callers use for IdleState.
 */
enum class LoadingState {
    LoadingActive,
    IdleState;

    companion object {
        @JvmField
        val Idle = IdleState
    }
}
