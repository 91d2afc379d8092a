package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckInAreaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckInArea>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "event", "name", "external_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val eventResponseAdapter: JsonAdapter<EventResponse> =
        moshi.adapter(EventResponse::class.java, emptySet(), "event")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CheckInArea").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckInArea {
        var id: String? = null
        var event: EventResponse? = null
        var name: String? = null
        var externalId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> event = eventResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> externalId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("externalId", "external_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckInArea(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            event = event ?: throw Util.missingProperty("event", "event", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            externalId = externalId ?: throw Util.missingProperty("externalId", "external_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckInArea?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("event")
        eventResponseAdapter.toJson(writer, value.event)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("external_id")
        stringAdapter.toJson(writer, value.externalId)
        writer.endObject()
    }
}
