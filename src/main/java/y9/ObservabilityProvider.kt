package y9

import kotlinx.coroutines.CoroutineScope

/**
 * What the sign-in activity needs to start the logs and traces: the scope the set-up runs on,
 * which outlives the activity.
 */
class ObservabilityProvider(val scope: CoroutineScope)

/**
 * Starts the logs and traces on the provider's scope. Nothing is started yet: the program has no
 * logs or traces client joined.
 */
suspend fun initialiseObservability(provider: ObservabilityProvider) {
}
