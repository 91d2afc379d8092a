/*
 * Converts the page body of a paged reply to and from JSON for one element type T. An int adapter,
 * one nullable string adapter shared by next and previous, and a list adapter built from T are
 * created once per adapter instance. fromJson fills locals from whichever keys appear and then
 * checks the required ones, while toJson writes all four keys in a fixed order.
 */
package com.draralin.guestlist.data.models.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class PaginationResponse_PaginationDataResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>) : JsonAdapter<PaginationResponse.PaginationDataResponse<T>>() {

  init {
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options:
          JsonReader.Options = JsonReader.Options.of("count",
          "next", "previous", "results")

  /**
   * Built for primitive int, so count must be a JSON number and a null fails.
   */
  private val intAdapter: JsonAdapter<Int> =
          moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "next")

  /**
   * List<T> with T taken from types[0], so each result element goes through Moshi's adapter for T.
   */
  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
                  "results")

  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("PaginationResponse.PaginationDataResponse").append(')')
  }

  override fun fromJson(reader: JsonReader):
          PaginationResponse.PaginationDataResponse<T> {
    var count: Int? = null
    var next: String? = null
    var previous: String? = null
    var results: List<T>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow options: 0 count, 1 next, 2 previous, 3 results, and -1 for any other key,
      // which is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          count = intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("count", "count", reader)
        }
        1 -> {
          // next and previous may be null or absent; either way the local stays null and no error
          // is raised.
          next = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          previous  = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          results = listOfTNullableAnyAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("results", "results", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only count and results are required; e.g. {"count":0,"results":[]} builds a page with both
    // links null.
    return PaginationResponse.PaginationDataResponse<T>(
            count ?: throw Util.missingProperty("count", "count", reader),
            next,
            previous,
            results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaginationResponse.PaginationDataResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("results")
    listOfTNullableAnyAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
