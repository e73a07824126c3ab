package com.ralvitor.geoeditor.data.local.encryption

import android.content.Context
import com.ralvitor.geoeditor.data.local.PrefRepo

/**
 * Holds what the encryption key is kept with: the PrefRepo that stores the wrapped key and its
 * alias, and the Context the key store wrapper needs.
 */
class EncryptionKeyManager(private val prefRepo: PrefRepo, private val context: Context)
