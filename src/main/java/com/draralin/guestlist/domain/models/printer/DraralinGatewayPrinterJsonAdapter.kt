/*
 * Converts DraralinGatewayPrinter to and from a JSON object through Moshi, handing each of its
 * seven properties to an adapter created once from the supplied Moshi instance. fromJson clears
 * one mask bit for each property it finds. It then calls the primary constructor when all seven
 * were present, or otherwise a reflectively found default-argument constructor that fills the
 * missing ones from the data class defaults. toJson writes the seven keys in options order.
 */
package com.draralin.guestlist.domain.models.printer

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DraralinGatewayPrinterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DraralinGatewayPrinter>() {
    /**
     * The order fixes the index selectName returns and the bit for each property: ip is index 0
     * and bit 1, and connectType is index 6 and bit 64.
     */
    private val options = JsonReader.Options.of(
        "ip",
        "port",
        "name",
        "modelName",
        "isConnected",
        "printerType",
        "connectType",
    )

    /**
     * Shared by ip, name and modelName; the "ip" argument only labels errors.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "ip"
    )
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "port"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        java.lang.Boolean.TYPE, emptySet(), "isConnected"
    )
    private val brandTypeAdapter = moshi.adapter<BrandType>(
        BrandType::class.java, emptySet(), "printerType"
    )
    private val connectTypeAdapter = moshi.adapter<ConnectType>(
        ConnectType::class.java, emptySet(), "connectType"
    )

    /**
     * Filled on the first read that lacks a key; a concurrent first read may repeat the lookup and
     * store an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<DraralinGatewayPrinter>? = null

    override fun toString(): String {
        // Capacity 41 is 20 characters of "GeneratedJsonAdapter" plus 21 of
        // "(DraralinGatewayPrinter)".
        return StringBuilder(41)
            .append("GeneratedJsonAdapter")
            .append("(DraralinGatewayPrinter)")
            .toString()
    }

    /**
     * Example: {"port":9100,"name":null} clears bits 2 and 4, leaving id at -7. The synthetic
     * constructor then supplies modelName, isConnected = true, printerType = DRARALIN_GATEWAY and
     * connectType = MANUAL, while name stays null.
     */
    override fun fromJson(reader: JsonReader): DraralinGatewayPrinter {
        // Each cleared bit marks a constructor property that was present in the JSON.
        var id = -1
        reader.beginObject()
        var ip: String? = null
        var port: Int? = null
        var name: String? = null
        var modelName: String? = null
        // false is only a placeholder; when the key is absent, bit 16 stays set and the
        // constructor uses the default true instead.
        var isConnected: Boolean? = false
        var printerType: BrandType? = null
        var connectType: ConnectType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    id = id and (1.inv())
                }
                1 -> {
                    port = nullableIntAdapter.fromJson(reader)
                    id = id and (2.inv())
                }
                2 -> {
                    // An explicit JSON null clears bit 4, so it replaces the "Example Gateway
                    // Printer" default rather than falling back to it.
                    name = nullableStringAdapter.fromJson(reader)
                    id = id and (4.inv())
                }
                3 -> {
                    modelName = nullableStringAdapter.fromJson(reader)
                    id = id and (8.inv())
                }
                4 -> {
                    // Rejecting a JSON null here means the non-null properties can only be
                    // missing, never null, when construction starts.
                    isConnected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isConnected", "isConnected", reader
                    )
                    id = id and (16.inv())
                }
                5 -> {
                    printerType = brandTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "printerType", "printerType", reader
                    )
                    id = id and (32.inv())
                }
                6 -> {
                    connectType = connectTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "connectType", "connectType", reader
                    )
                    id = id and (64.inv())
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the seven low bits, 1 through 64, cleared.
        if (id == -128) {
            // Every constructor property was present in the JSON, so the primary constructor is used.
            val isConnectedOrException =
                isConnected!!
            // These checks cannot fail after a complete read, because each non-null key throws on
            // a JSON null; they only narrow the nullable locals.
            val printerTypeOrException =
                printerType ?: throw NullPointerException("null cannot be cast to non-null type com.draralin.guestlist.domain.models.printer.BrandType")
            val connectTypeOrException =
                connectType ?: throw NullPointerException("null cannot be cast to non-null type com.draralin.guestlist.domain.models.printer.ConnectType")
            return DraralinGatewayPrinter(
                ip = ip,
                port = port,
                name = name,
                modelName = modelName,
                isConnected = isConnectedOrException,
                printerType = printerTypeOrException,
                connectType = connectTypeOrException
            )
        } else {
            // Some properties were missing, so the synthetic constructor that applies the defaults is used.
            var localConstructor: Constructor<DraralinGatewayPrinter>? = constructorRef
            if (localConstructor == null) {
                // The lookup asks for the seven property types plus an int mask and the
                // default-constructor marker. Passing id as the mask and null as the marker makes
                // each still-set bit select that parameter's default.
                localConstructor = DraralinGatewayPrinter::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    BrandType::class.java,
                    ConnectType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The non-null cast tells the compiler to perform a runtime null-check on the passed
            // value.
            return localConstructor!!.newInstance(
                ip,
                port,
                name,
                modelName,
                isConnected,
                printerType,
                connectType,
                id,
                null,
            )
        }
    }

    /**
     * A null value throws instead of being written; wrap the adapter with nullSafe() to allow it.
     * Null-valued keys are emitted only if the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: DraralinGatewayPrinter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value_.ip)
        writer.name("port")
        nullableIntAdapter.toJson(writer, value_.port)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("modelName")
        nullableStringAdapter.toJson(writer, value_.modelName)
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value_.isConnected)
        writer.name("printerType")
        brandTypeAdapter.toJson(writer, value_.printerType)
        writer.name("connectType")
        connectTypeAdapter.toJson(writer, value_.connectType)
        writer.endObject()
    }
}
