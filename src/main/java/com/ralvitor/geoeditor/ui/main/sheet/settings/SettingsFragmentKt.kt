/*
 * Fixed web links for the settings list; URI_MOBILE backs both phone-app entries.
 */
@file:JvmName("SettingsFragmentKt")

package com.ralvitor.geoeditor.ui.main.sheet.settings

import android.net.Uri

val URI_CLOUD = Uri.parse("https://www.acme.example/cloud/")
val URI_MOBILE = Uri.parse("https://www.acme.example/")
val URI_DESKTOP = Uri.parse("https://www.acme.example/products/gis-ip-desktop/")
