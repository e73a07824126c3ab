package com.ralvitor.geoeditor.ui.main

import androidx.lifecycle.Observer
import com.ralvitor.geoeditor.data.model.CollectionInfo

import io.realm.RealmResults

import timber.log.Timber

/**
 * An observer of the results; logs only the count.
 */
class SampleCollectionLogger : Observer<RealmResults<CollectionInfo>> {
    override fun onChanged(it: RealmResults<CollectionInfo>) {
        Timber.e("Sample collections : ${it.size}")
    }

}
