package work.future

import androidx.work.CoroutineWorker

suspend fun startWorkCoroutine(coroutine: CoroutineWorker) {
    try {
        // Catches every Throwable, cancellation included, and reports it through s rather than
        // rethrowing.
        coroutine.s.h(coroutine.h())
    } catch (throwable: Throwable) {
        coroutine.s.i(throwable)
    }
}
