/*
 * Reads and writes BrotherPrinter as a JSON object through Moshi, handing each field to an adapter
 * built once in the constructor. fromJson matches keys against the options table and clears one
 * mask bit for each of the eight constructor properties it finds. It then builds the object with
 * the primary constructor when all eight appeared, or otherwise with a synthetic default-argument
 * constructor found by reflection that receives the mask. bluetoothDevice is not a constructor
 * argument, so it has its own flag and is assigned after construction. toJson writes the nine keys
 * in options order.
 */
package com.draralin.guestlist.domain.models.printer

import android.bluetooth.BluetoothDevice
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BrotherPrinterJsonAdapter(
    moshi: Moshi
): JsonAdapter<BrotherPrinter>() {
    /**
     * A name's position here is the index selectName returns, so each when branch and its mask bit
     * in fromJson depend on this order; reordering the names means renumbering both.
     */
    private val options = JsonReader.Options.of(
        "printerType",
        "name",
        "modelName",
        "ip",
        "port",
        "isConnected",
        "connectType",
        "labelSize",
        "bluetoothDevice",
    )

    private val brandTypeAdapter = moshi.adapter<BrandType>(
        BrandType::class.java, emptySet(), "printerType"
    )
    /**
     * Shared by name, modelName and ip; the third argument only names the field in Moshi's error
     * messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "name"
    )
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "port"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        java.lang.Boolean.TYPE, emptySet(), "isConnected"
    )
    private val connectTypeAdapter = moshi.adapter<ConnectType>(
        ConnectType::class.java, emptySet(), "connectType"
    )
    private val labelSizeAdapter = moshi.adapter<QLPrintSettings.LabelSize>(
        QLPrintSettings.LabelSize::class.java, emptySet(), "labelSize"
    )
    private val nullableBluetoothDeviceAdapter = moshi.adapter<BluetoothDevice?>(
        BluetoothDevice::class.java, emptySet(), "bluetoothDevice"
    )

    /**
     * Holds the reflectively found constructor after the first partial read; a concurrent first
     * read may look it up again and store an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<BrotherPrinter>? = null

    override fun toString(): String {
        // 36 is the combined length of the two appended strings, 20 plus 16.
        return StringBuilder(36)
            .append("GeneratedJsonAdapter")
            .append("(BrotherPrinter)")
            .toString()
    }

    /**
     * Example: a document holding only printerType and connectType clears bits 1 and 64, so id
     * goes from -1 to -66 and the synthetic constructor is chosen.
     */
    override fun fromJson(reader: JsonReader): BrotherPrinter {
        // Each cleared bit marks a constructor property that was present in the JSON.
        var id = -1
        // Set whenever the key appears, even with a JSON null, so an explicit null still
        // overwrites the property while an absent key leaves it as constructed.
        var bluetoothDeviceSet = false
        reader.beginObject()
        var printerType: BrandType? = null
        var name: String? = null
        var modelName: String? = null
        var ip: String? = null
        var port: Int? = null
        var bluetoothDevice: BluetoothDevice? = null
        // false is only a placeholder; on the synthetic path the still-set bit 32 makes the
        // constructor ignore it and use the declared default.
        var isConnected: Boolean? = false
        var connectType: ConnectType? = null
        var labelSize: QLPrintSettings.LabelSize? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws before the bit is cleared; isConnected, connectType and
                    // labelSize follow the same rule.
                    printerType = brandTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "printerType", "printerType", reader
                    )
                    id = id and (1.inv())
                }
                1 -> {
                    // A JSON null is stored and still clears the bit, so it counts as present and
                    // overrides any default; a repeated key overwrites the earlier value.
                    name = nullableStringAdapter.fromJson(reader)
                    id = id and (2.inv())
                }
                2 -> {
                    modelName = nullableStringAdapter.fromJson(reader)
                    id = id and (4.inv())
                }
                3 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    id = id and (8.inv())
                }
                4 -> {
                    port = nullableIntAdapter.fromJson(reader)
                    id = id and (16.inv())
                }
                5 -> {
                    isConnected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isConnected", "isConnected", reader
                    )
                    id = id and (32.inv())
                }
                6 -> {
                    connectType = connectTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "connectType", "connectType", reader
                    )
                    id = id and (64.inv())
                }
                7 -> {
                    labelSize = labelSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "labelSize", "labelSize", reader
                    )
                    id = id and (128.inv())
                }
                8 -> {
                    bluetoothDevice = nullableBluetoothDeviceAdapter.fromJson(reader)
                    bluetoothDeviceSet = true
                }
            }
        }
        reader.endObject()
        // -256 is -1 with its low eight bits cleared, one per constructor property from
        // printerType (1) to labelSize (128).
        val result = if (id == -256) {
            // Every constructor property was present in the JSON, so the primary constructor is used.
            val printerTypeOrException =
                printerType ?: throw NullPointerException("null cannot be cast to non-null type com.draralin.guestlist.domain.models.printer.BrandType")
            val isConnectedOrException =
                isConnected!!
            val connectTypeOrException =
                connectType ?: throw NullPointerException("null cannot be cast to non-null type com.draralin.guestlist.domain.models.printer.ConnectType")
            val labelSizeOrException =
                labelSize ?: throw NullPointerException("null cannot be cast to non-null type com.obvovan.sdk.lmprinter.setting.QLPrintSettings.LabelSize")
            BrotherPrinter(
                printerType = printerTypeOrException,
                name = name,
                modelName = modelName,
                ip = ip,
                port = port,
                isConnected = isConnectedOrException,
                connectType = connectTypeOrException,
                labelSize = labelSizeOrException
            )
        } else {
            // Some properties were missing, so the synthetic constructor that applies the defaults is used.
            var localConstructor: Constructor<BrotherPrinter>? = constructorRef
            if (localConstructor == null) {
                // The lookup asks for the eight property types followed by an int mask and the
                // default-constructor marker. newInstance passes id as the mask and null as the
                // marker, so each still-set bit makes that parameter take its declared default.
                localConstructor = BrotherPrinter::class.java.getDeclaredConstructor(
                    BrandType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    java.lang.Boolean.TYPE,
                    ConnectType::class.java,
                    QLPrintSettings.LabelSize::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The non-null cast tells the compiler to perform a runtime null-check on the passed
            // value.
            localConstructor!!.newInstance(
                printerType,
                name,
                modelName,
                ip,
                port,
                isConnected,
                connectType,
                labelSize,
                id,
                null,
            )
        }
        // An absent key leaves bluetoothDevice at whatever value the object's own declaration
        // gives it.
        if (bluetoothDeviceSet) {
            result.bluetoothDevice = bluetoothDevice
        }
        return result
    }

    /**
     * A null value throws instead of being written; wrap the adapter with nullSafe() to allow it.
     * Whether null-valued keys such as ip or bluetoothDevice appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BrotherPrinter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("printerType")
        brandTypeAdapter.toJson(writer, value_.printerType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("modelName")
        nullableStringAdapter.toJson(writer, value_.modelName)
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value_.ip)
        writer.name("port")
        nullableIntAdapter.toJson(writer, value_.port)
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value_.isConnected)
        writer.name("connectType")
        connectTypeAdapter.toJson(writer, value_.connectType)
        writer.name("labelSize")
        labelSizeAdapter.toJson(writer, value_.labelSize)
        writer.name("bluetoothDevice")
        nullableBluetoothDeviceAdapter.toJson(writer, value_.bluetoothDevice)
        writer.endObject()
    }
}
