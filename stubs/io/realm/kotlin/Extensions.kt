// Stand-in for Realm's Kotlin extensions: where<T>(), delete<T>() and isValid() on any RealmModel.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = where(T::class.java)

inline fun <reified T : RealmModel> Realm.delete() = delete(T::class.java)

fun RealmModel.isValid(): Boolean = RealmObject.isValid(this)
