package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.data.model.CollectionInfo

import io.realm.RealmResults

import timber.log.Timber

/**
 * A function object usable as a results callback; logs only the count.
 */
object SampleCollectionLogger :  (RealmResults<CollectionInfo>) -> Unit {
    override fun invoke(it: RealmResults<CollectionInfo>) {
        Timber.e("Sample collections : ${it.size}")
    }

}
