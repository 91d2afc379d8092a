/*
 * Copies a finished Job's outcome into the future's completer.
 */
package work.future

import java.util.concurrent.CancellationException

class FutureCompletionListener(val future: CoroutineFuture<*>) :
    (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable == null) {
            require(future.completer.isDone)
        } else {
            // Exceptions are propagated to the future
            if (throwable is CancellationException) {
                future.completer.cancel(true)
            } else {
                // The cause is unwrapped when present: a wrapper whose cause is an IOException
                // sets the IOException itself.
                future.completer.setException(throwable.cause ?: throwable)
            }
        }
    }
}
