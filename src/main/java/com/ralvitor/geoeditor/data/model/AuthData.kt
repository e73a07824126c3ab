package com.ralvitor.geoeditor.data.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The session the cloud API returns at sign-in. id stays 0, so a new sign-in replaces the
 * stored one.
 */
@RealmClass
open class AuthData : RealmObject() {
    @PrimaryKey var id: Int = 0
    var token: String? = null
    var user: AuthUser? = null
}
