/*
 * Maps the active data source to a toolbar style number: 2 when there is none, else 0.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.data.model.data.DataSource

internal object ToolbarStyle : Function1<DataSource?, Int?> {
    override fun invoke(source: DataSource?): Int? {
        return if (source == null) {
            2
        } else {
            0
        }
    }
}
