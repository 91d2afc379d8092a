package api.errors

import com.draralin.guestlist.data.models.base.ErrorBase
import com.draralin.guestlist.data.models.base.Response
import com.draralin.guestlist.data.models.errors.DraralinError
import rc.k_2
import xh.i_2

abstract class ErrorParser<T : Any, E : Any> {

    @Suppress("TooGenericExceptionCaught")
    suspend fun process(adapter: k_2<Response<E>>, block: suspend () -> Response<T>): T? = try {
        // A successful response with null data yields null rather than throwing.
        block().data
    } catch (ex: i_2) {
        // Without an error body the original exception is rethrown unchanged.
        val responseBody = ex.m
            ?.run { c?.h() }
            ?: throw ex

        val errorBase = adapter.fromJson(responseBody)?.data
        throw DraralinError((errorBase as ErrorBase).message())
    }
}
