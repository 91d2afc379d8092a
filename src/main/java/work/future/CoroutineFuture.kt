package work.future

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import xg.g1_2
import xg.j1_2
import y5.c_2

/**
 * ListenableFuture over a job; every future method delegates to completer.
 */
class CoroutineFuture<R>(job: j1_2) : ListenableFuture<R> {

    val completer = c_2<R>()
    val job: g1_2

    // Mirror the job's completion into the future
    init {
        this.job = job
        // completer is declared above, so it is already initialized when the listener is attached
        // here.
        this.job.d(FutureCompletionListener(this))
    }

    override fun addListener(runnable: Runnable, executor: Executor) {
        this.completer.addListener(runnable, executor)
    }

    /**
     * Only the completer is cancelled; the job is not touched here.
     */
    override fun cancel(mayInterruptIfRunning: Boolean) =
        this.completer.cancel(mayInterruptIfRunning)

    @Throws(InterruptedException::class)
    override fun get() = this.completer.get()

    override fun isCancelled() = this.completer.m is y5.a_2.b_2

    override fun isDone() = this.completer.isDone

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit?) = this.completer.get(timeout, unit)
}
