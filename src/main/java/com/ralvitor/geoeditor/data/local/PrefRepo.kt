/*
 * Declares access to an encryption key, its alias and a suffix-changing operation.
 */
package com.ralvitor.geoeditor.data.local

interface PrefRepo {
    fun changeEncryptionKeySuffix()
    var encryptionKey: ByteArray
    val encryptionKeyAlias: String
}
