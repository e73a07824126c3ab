/*
 * One attribution entry: visible text with an optional link.
 */
package com.ralvitor.geoeditor.data.model.maps

import android.net.Uri

data class AttribItem(
    val text: String,
    val uri: Uri?
)
