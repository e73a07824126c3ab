package com.ralvitor.geoeditor.data.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The signed-in account's plan and collections. id stays 0, so there is one row, replaced on
 * every update.
 */
@RealmClass
open class AccountData : RealmObject() {
    @PrimaryKey var id: Int = 0
    var planName: String? = null
    var collections: RealmList<CollectionInfo> = RealmList()
    var relatedCollections: RealmList<CollectionInfo> = RealmList()

    companion object {
        const val PLAN_FREE = "free"
        const val PLAN_ANONYMOUS = "anonymous"
    }
}
