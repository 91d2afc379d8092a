/*
 * Exposes a coroutine Job as a ListenableFuture: each future method delegates to a SettableFuture,
 * and FutureCompletionListener mirrors the job's completion into it.
 */
package work.future

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.Job

class CoroutineFuture<R>(job: Job) : ListenableFuture<R> {

    /**
     * Its value must be set elsewhere before the job completes normally, because the completion
     * listener then requires it to be done.
     */
    val completer: SettableFuture<R> = SettableFuture.create()
    val job: Job

    // Mirror the job's completion into the future
    init {
        this.job = job
        this.job.invokeOnCompletion(FutureCompletionListener(this))
    }

    override fun addListener(runnable: Runnable, executor: Executor) {
        this.completer.addListener(runnable, executor)
    }

    /**
     * Cancels only completer; the job itself is not cancelled here.
     */
    override fun cancel(mayInterruptIfRunning: Boolean) =
        this.completer.cancel(mayInterruptIfRunning)

    @Throws(InterruptedException::class)
    override fun get() = this.completer.get()

    override fun isCancelled() = this.completer.isCancelled

    override fun isDone() = this.completer.isDone

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit?) = this.completer.get(timeout, unit)
}
