/*
 * A Realm record of app-level state. It holds timestamps for the first launch and for the last
 * signup dialog, both stored as strings behind DateTime views. It also holds the selected data id
 * and index, a launch tag and a used purchase token. The companion factory builds the initial
 * record.
 */
package com.ralvitor.geoeditor.data.model

import com.ralvitor.geoeditor.util.Defer
import com.ralvitor.geoeditor.util.work.nonnull
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import org.joda.time.DateTime
import java.util.UUID

open class InternalData: RealmObject() {
    @PrimaryKey var id: Int = 0
    var firstLaunchString: String? = null
    /**
     * The Ignore annotation on the delegate keeps the Defer field out of Realm's schema. Only
     * firstLaunchString is persisted.
     */
    @delegate:Ignore var firstLaunch: DateTime? by
    Defer(InternalData::firstLaunchString, nonnull { DateTime.parse(it) }, nonnull { it.toString() })
    var lastSignupDialogShownString: String? = null
    @delegate:Ignore var lastSignupDialogShown: DateTime? by
    Defer(InternalData::lastSignupDialogShownString, nonnull { DateTime.parse(it) }, nonnull { it.toString() })
    var selectedDataId: String? = null
    var selectedDataIndex: Int? = -1
    var firstLaunchTag: String? = null
    var purchaseTokenUsed: String? = null

    companion object {
        /**
         * Returns an unmanaged object that is not inserted into Realm, with id still 0. Both
         * timestamps come from separate now() calls, so the signup dialog counts as shown at first
         * launch.
         */
        fun firstLaunch(tag: UUID) : InternalData {
            val data = InternalData()
            data.firstLaunch = DateTime.now()
            data.lastSignupDialogShown = DateTime.now()
            data.firstLaunchTag = tag.toString()
            return data
        }
    }
}
