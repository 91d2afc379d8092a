package work.future

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

suspend fun startWorkCoroutine(coroutine: CoroutineWorker, future: SettableFuture<ListenableWorker.Result>) {
    try {
        // Catches every Throwable, cancellation included, and reports it through the future rather
        // than rethrowing.
        future.set(coroutine.doWork())
    } catch (throwable: Throwable) {
        future.setException(throwable)
    }
}
