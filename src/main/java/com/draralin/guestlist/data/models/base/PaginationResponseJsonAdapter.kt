/*
 * Converts a PaginationResponse to and from JSON for a single element type T. Construction checks
 * the type arguments and builds a status string adapter plus a page-body adapter parameterized by
 * T. fromJson and toJson walk only the outer object and hand each field to one of those two
 * adapters.
 */
package com.draralin.guestlist.data.models.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class PaginationResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
        JsonAdapter<PaginationResponse<T>>() {

    init {
        // Moshi passes the resolved type arguments here, and types[0] is taken as T, so any other
        // count cannot be honored.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options =
            JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * The owner-qualified parameterized type names the nested PaginationDataResponse<T>, so the
     * page body is read and written by that class's own adapter with the same T.
     */
    private val paginationDataResponseOfTNullableAnyAdapter:
        JsonAdapter<PaginationResponse.PaginationDataResponse<T>> =
            moshi.adapter(Util.ParameterizedTypeImpl(PaginationResponse::class.java,
            PaginationResponse.PaginationDataResponse::class.java, types[0]), emptySet(), "data")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaginationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PaginationResponse<T> {
        var status: String? = null
        var data: PaginationResponse.PaginationDataResponse<T>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 status, 1 data) or -1 for any other
            // key; keys may come in any order, and if one repeats, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    data =
                            paginationDataResponseOfTNullableAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object fails here, after endObject, while an explicit null already
        // failed inside the loop; e.g. {"status":"ok"} throws for data.
        return PaginationResponse<T>(status ?: throw Util.missingProperty("status", "status", reader),
                data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PaginationResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        paginationDataResponseOfTNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
