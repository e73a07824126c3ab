/*
 * Adds Context helpers that find a wrapped Context of a given type, read the current locale on old
 * and new API levels, check a runtime permission and copy a bundled asset into internal storage.
 * Each helper works from the receiving Context alone and keeps no state between calls.
 */
package com.ralvitor.geoeditor.util.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Safely cast a Context to another class extending Context, unwrapping
 * ContextWrapper instances as necessary.
 * @return an instance of `T` or `null` if the cast failed
 */
inline fun <reified T> Context.castWithUnwrap(): T? {
    if (this is T) {
        return this
    }
    var ctx = this
    // Follows baseContext links until a match turns up or a non-wrapper ends the chain, e.g.
    // reaching an Activity behind a ContextThemeWrapper.
    while (ctx is ContextWrapper) {
        ctx = ctx.baseContext
        if (ctx is T) {
            return ctx
        }
    }
    return null
}

val Context.currentLocale: Locale
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 the first entry of the preferred locale list is taken.
        this.resources.configuration.locales.get(0)
    } else {
        @Suppress("DEPRECATION")
        resources.configuration.locale
    }

fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

@Throws(IOException::class)
fun Context.copyAssetToFiles(name: String): File {
    val inputStream = assets.open(name)
    // The asset name becomes a path under filesDir, and an existing file there is overwritten from
    // the start.
    val outFile = File("$filesDir/$name")
    outFile.createNewFile()
    val outputStream = FileOutputStream(outFile)

    val buffer = ByteArray(1024)
    var read = inputStream.read(buffer)
    // read returns -1 at end of stream, which ends the copy loop.
    while (read > 0) {
        outputStream.write(buffer, 0, read)
        read = inputStream.read(buffer)
    }
    inputStream.close()
    outputStream.close()

    return outFile
}
