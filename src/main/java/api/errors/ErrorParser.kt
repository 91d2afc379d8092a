/*
 * Unwraps a Response from a suspending call, converting an HttpException into a DraralinError
 * whose message comes from the error body parsed by the adapter; other exceptions propagate.
 */
package api.errors

import com.draralin.guestlist.data.models.base.ErrorBase
import com.draralin.guestlist.data.models.base.Response
import com.draralin.guestlist.data.models.errors.DraralinError
import com.squareup.moshi.JsonAdapter
import retrofit2.HttpException

abstract class ErrorParser<T : Any, E : Any> {

    @Suppress("TooGenericExceptionCaught")
    suspend fun process(adapter: JsonAdapter<Response<E>>, block: suspend () -> Response<T>): T = try {
        // data is never null: the Response adapter throws when it is absent or JSON null.
        block().data
    } catch (ex: HttpException) {
        // No response or no error body rethrows the original HttpException.
        val responseBody = ex.response()
            ?.run { errorBody()?.string() }
            ?: throw ex

        val errorBase = adapter.fromJson(responseBody)?.data
        throw DraralinError((errorBase as ErrorBase).message())
    }
}
