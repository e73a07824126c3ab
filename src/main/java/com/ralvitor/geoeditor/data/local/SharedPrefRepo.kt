package com.ralvitor.geoeditor.data.local

import android.content.Context
import android.util.Base64
import com.ralvitor.geoeditor.injection.qualifier.AppContext
import java.util.UUID
import javax.inject.Inject

/**
 * PrefRepo kept in the app's private shared preferences. The key is stored as Base64; an unset key
 * reads as empty. The alias is a fixed prefix plus a suffix that changeEncryptionKeySuffix renews.
 */
class SharedPrefRepo @Inject constructor(@AppContext context: Context) : PrefRepo {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun changeEncryptionKeySuffix() {
        prefs.edit().putString(KEY_ALIAS_SUFFIX, UUID.randomUUID().toString()).apply()
    }

    override var encryptionKey: ByteArray
        get() = Base64.decode(prefs.getString(KEY_ENCRYPTION_KEY, ""), Base64.NO_WRAP)
        set(value) = prefs.edit().putString(KEY_ENCRYPTION_KEY, Base64.encodeToString(value, Base64.NO_WRAP)).apply()

    override val encryptionKeyAlias: String
        get() = ALIAS_PREFIX + prefs.getString(KEY_ALIAS_SUFFIX, "")

    companion object {
        private const val PREFS_NAME = "prefs"
        private const val KEY_ENCRYPTION_KEY = "encryption_key"
        private const val KEY_ALIAS_SUFFIX = "encryption_key_alias_suffix"
        private const val ALIAS_PREFIX = "realm_key_"
    }
}
