package com.ralvitor.geoeditor.data.model

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A key for a named service, such as "hosting".
 */
@RealmClass
open class AuthKey : RealmObject() {
    var service: String = ""
}
