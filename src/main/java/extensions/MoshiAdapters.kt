package extensions

import com.draralin.guestlist.data.models.base.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** The adapter of an error body: the server wraps errors in the same Response envelope as data. */
fun <E> Moshi.adapterOf(errorType: Class<E>): JsonAdapter<Response<E>> =
    adapter(Types.newParameterizedType(Response::class.java, errorType))
