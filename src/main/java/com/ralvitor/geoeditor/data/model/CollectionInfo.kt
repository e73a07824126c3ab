/*
 * A Realm record for a named collection found at a URL, with a title and a type. Setting either
 * the url or the name rebuilds the primary key pk from both. retrievedAt reads and writes the
 * retrievedAtStr column through Defer.
 */
package com.ralvitor.geoeditor.data.model

import com.ralvitor.geoeditor.util.Defer
import com.ralvitor.geoeditor.util.work.nonnull
import cz.touchart.utils.gson.GsonExclude
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import org.joda.time.DateTime

@RealmClass
open class CollectionInfo: RealmObject() {
    @PrimaryKey var pk: String = ""

    @GsonExclude
    var collection: CollectionInfo? = null

    var name: String = ""
        set(value) {
            field=value
            genKey()
        }

    var title: String = ""

    var url: String? = null
        set(value) {
            field=value
            genKey()
        }

    fun genKey() {
        pk = "${url}:${name}"
    }

    var type: String = ""

    @GsonExclude
    var retrievedAtStr: String? = null

    // stored in retrievedAtStr as an ISO string
    @delegate:Ignore
    var retrievedAt: DateTime? by Defer(
            CollectionInfo::retrievedAtStr,
            nonnull { DateTime.parse(it) },
            nonnull { it.toString() })

    /**
     * Known names sort first, in a fixed order. Every other name shares index 3, so those tie.
     */
    fun getSortIdx() : Int =
        when(name) {
            "maps"->0
            "raster_tiles"-> 1
            "satellite"->2
            else->3
        }
}
