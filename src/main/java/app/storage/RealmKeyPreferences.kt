/*
 * Opens its own encrypted preferences file, using the same master key and encryption schemes as
 * PrinterPreferences, and exposes it for callers to read and write.
 */
package app.storage

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class RealmKeyPreferences(context: Context) {
    val preferences = EncryptedSharedPreferences.create(
        "realm_key_secure_shared_preferences",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
