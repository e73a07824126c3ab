/*
 * Profile details of the signed-in user, stored with AuthData; each may be null.
 */
package com.ralvitor.geoeditor.data.model

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class AuthUser : RealmObject() {
    var title: String? = null
    var picture: String? = null
    var email: String? = null
}
