/*
 * Builds the Iconics font that MaptilerApp.onCreate registers at startup. It is a GenericFont
 * named "map", backed by the fonts/icons.ttf asset, with each icon name mapped to one glyph
 * character.
 */
package com.ralvitor.geoeditor

import com.mikepenz.iconics.typeface.GenericFont

fun maptilerFont(): GenericFont {
    val font = GenericFont("map", "fonts/icons.ttf")
    // Some names share a glyph: "maps" with "earth" and "add" with "plus", so both names draw the
    // same icon. Keys must stay distinct, because a repeated key in mapOf keeps only its last
    // value.
    val icons = mapOf(
        "geojson" to '\ue900',
        "data_missing" to '\ue901',
        "record" to '\ue902',
        "search" to '\ue903',
        "settings" to '\ue904',
        "tiles" to '\ue905',
        "raster_tiles" to '\ue906',
        "maps" to '\ue907',
        "earth" to '\ue907',
        "cloud_unsync" to '\ue908',
        "more_vert" to '\ue90a',
        "gps" to '\ue90b',
        "cloud_down_outline" to '\ue90c',
        "cloud_up_outline" to '\ue90d',
        "person_add" to '\ue90e',
        "person" to '\ue90f',
        "phone" to '\ue910',
        "check" to '\ue911',
        "chevron_left" to '\ue912',
        "compass_empty" to '\ue913',
        "compass_full" to '\ue914',
        "edit_poly" to '\ue915',
        "edit_line" to '\ue916',
        "launch" to '\ue917',
        "link" to '\ue918',
        "marker" to '\ue919',
        "edit" to '\ue91a',
        "back" to '\ue91b',
        "close_circle" to '\ue91c',
        "offline_pin" to '\ue91d',
        "opacity" to '\ue91e',
        "close" to '\ue91f',
        "data" to '\ue922',
        "delete" to '\ue923',
        "add" to '\ue925',
        "plus" to '\ue925'
    )
    for (entry in icons.entries) {
        font.registerIcon(entry.key, entry.value)
    }
    return font
}
