/*
 * Reads and writes ZebraPrinter as a JSON object with Moshi. Reading matches each key against a
 * fixed name table, decodes the value with a per-type adapter and clears that property's bit in a
 * mask. If all nine properties appeared, the constructor is called directly; otherwise a cached
 * reflective constructor takes the mask so the class defaults fill the gaps. Writing always emits
 * all nine keys in table order.
 */
package com.draralin.guestlist.domain.models.printer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZebraPrinterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZebraPrinter>() {

    /**
     * The position of each name is the index selectName returns, and it picks both the when branch
     * and the mask bit (bit n for index n) below, so reordering one without the others breaks
     * reading.
     */
    private val options = JsonReader.Options.of(
        "isCard",
        "dpi",
        "printerType",
        "name",
        "isConnected",
        "connectType",
        "ip",
        "modelName",
        "port"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isCard")
    private val dPIAdapter = moshi.adapter<DPI>(DPI::class.java, emptySet(), "dpi")
    private val brandTypeAdapter = moshi.adapter<BrandType>(BrandType::class.java, emptySet(), "printerType")
    /**
     * One adapter serves name, ip and modelName, and a JSON null passes through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val connectTypeAdapter = moshi.adapter<ConnectType>(ConnectType::class.java, emptySet(), "connectType")
    /**
     * The boxed Integer type is requested so that a JSON null for port can be held.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "port")

    /**
     * Looked up on the first read that leaves some property absent and reused afterwards; volatile
     * makes the cached value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ZebraPrinter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ZebraPrinter)"

    override fun fromJson(reader: JsonReader): ZebraPrinter? {
        var isCard: Boolean? = false
        var dpi: DPI? = null
        var printerType: BrandType? = null
        var name: String? = null
        var isConnected: Boolean? = false
        var connectType: ConnectType? = null
        var ip: String? = null
        var modelName: String? = null
        var port: Int? = null
        // All bits start set, and each property read clears its own bit, so a bit still set at the
        // end means the property was absent and its default must apply.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the table are dropped along with their values, so extra fields
                    // do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null property throws rather than falling back to the
                    // default.
                    isCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCard",
                        "isCard",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    dpi =
                        dPIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dpi", "dpi", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    printerType = brandTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "printerType",
                        "printerType",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    // Nullable properties accept null and still clear their bit, so an explicit
                    // null is kept as given.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    isConnected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isConnected",
                        "isConnected",
                        reader
                    )
                    mask = mask and 16.inv()
                }

                5 -> {
                    connectType = connectTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "connectType",
                        "connectType",
                        reader
                    )
                    mask = mask and 32.inv()
                }

                6 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    modelName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    port = nullableIntAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()

        // -512 is -1 with the low nine bits cleared, meaning every property was present, so the
        // casts below cannot meet a null.
        if (mask == -512) {
            return ZebraPrinter(
                isCard = isCard!!,
                dpiSetting = dpi as DPI,
                printerType = printerType as BrandType,
                name = name,
                isConnected = isConnected!!,
                connectType = connectType as ConnectType,
                ip = ip,
                modelName = modelName,
                port = port
            )
        }

        // The parameters end with an Int for the mask and the default-argument marker, which
        // matches Kotlin's synthetic constructor that applies defaults for each set mask bit.
        val ctor = constructorRef ?: ZebraPrinter::class.java.getDeclaredConstructor(
            Boolean::class.java,
            DPI::class.java,
            BrandType::class.java,
            String::class.java,
            Boolean::class.java,
            ConnectType::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // For example, JSON holding only name and ip clears bits 3 and 6, giving mask -73; the
        // constructor then substitutes defaults such as DPI_200 and ZEBRA for the other seven and
        // ignores the placeholder locals.
        return ctor.newInstance(isCard, dpi, printerType, name, isConnected, connectType, ip, modelName, port, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ZebraPrinter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCard")
        booleanAdapter.toJson(writer, value.isCard)
        // dpiSetting is written under the key dpi, the same name fromJson maps back to it; the
        // derived dpi property is not written.
        writer.name("dpi")
        dPIAdapter.toJson(writer, value.dpiSetting)
        writer.name("printerType")
        brandTypeAdapter.toJson(writer, value.printerType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value.isConnected)
        writer.name("connectType")
        connectTypeAdapter.toJson(writer, value.connectType)
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value.ip)
        writer.name("modelName")
        nullableStringAdapter.toJson(writer, value.modelName)
        writer.name("port")
        nullableIntAdapter.toJson(writer, value.port)
        writer.endObject()
    }
}
