/*
 * Keeps printer and token data in an encrypted preferences file. The stored printer is JSON.
 * getConnectedPrinter reads its printerType field first to pick the concrete class, then lets Gson
 * parse the whole string into that class. saveTokens writes the access and refresh tokens under
 * their own keys.
 */
package app.storage

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.Gson
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.models.printer.DraralinGatewayPrinter
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.models.printer.ZebraPrinter
import org.json.JSONObject

class PrinterPreferences(
    context: Context,
    val gson: Gson,
) {

    /**
     * Key names are encrypted with deterministic AES256-SIV so lookups still work, and values with
     * AES256-GCM; the master key is created in the Android Keystore on first use.
     */
    val preferences = EncryptedSharedPreferences.create(
        "secure_shared_preferences",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun getConnectedPrinter(): DraralinPrinter? {
        return preferences.getString("connected_printer", "")?.let { printerJsonString ->
            if (printerJsonString.isEmpty()) return null
            // Malformed JSON, or a missing printerType field, throws a JSONException here instead
            // of returning null.
            val jsonObject = JSONObject(printerJsonString)
            val brand = jsonObject.getString("printerType")
            val brandType = BrandType.fromKey(brand)
            when (brandType) {
                BrandType.BROTHER -> gson.fromJson(
                    printerJsonString,
                    BrotherPrinter::class.java
                )
                BrandType.ZEBRA -> gson.fromJson(
                    printerJsonString,
                    ZebraPrinter::class.java
                )
              BrandType.DRARALIN_GATEWAY -> gson.fromJson(
                  printerJsonString,
                  DraralinGatewayPrinter::class.java
              )
                BrandType.UNKNOWN -> null
            }
        }
    }

    fun saveTokens(accessToken: String, refreshToken: String) {
        // Each apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit()
            .putString("token", accessToken)
            .apply()
        preferences.edit()
            .putString("refresh_token", refreshToken)
            .apply()
    }
}
