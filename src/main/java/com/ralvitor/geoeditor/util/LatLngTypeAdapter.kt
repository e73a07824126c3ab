/*
 * Gson type adapter that writes LatLngBounds as an object with numeric east, west, north and south
 * fields and reads that object back.
 */
package com.ralvitor.geoeditor.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import java.io.IOException

class LatLngTypeAdapter : TypeAdapter<LatLngBounds>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LatLngBounds) {
        out.beginObject()
                .name("east").value(value.lonEast)
                .name("west").value(value.lonWest)
                .name("north").value(value.latNorth)
                .name("south").value(value.latSouth)
                .endObject()
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): LatLngBounds {
        reader.beginObject()
        var north: Double? = null
        var east: Double? = null
        var south: Double? = null
        var west: Double? = null
        // Keys may come in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            val name = if (reader.peek() == JsonToken.NAME) reader.nextName() else null
            if ("north" == name) {
                reader.peek().let { north = reader.nextDouble() }
            }
            if ("west" == name) {
                reader.peek().let { west = reader.nextDouble() }
            }
            if ("east" == name) {
                reader.peek().let { east = reader.nextDouble() }
            }
            if ("south" == name) {
                reader.peek().let { south = reader.nextDouble() }
            }
            // Values under any other key are skipped, so extra fields do not stop the read.
            if ("north" != name && "west" != name && "east" != name && "south" != name) {
                reader.skipValue()
            }
        }
        reader.endObject()
        // A missing key leaves its value null, so !! throws and the read fails; for example
        // {"north":1,"south":0,"east":2} has no west.
        return LatLngBounds.from(north!!, east!!, south!!, west!!)
    }
}
