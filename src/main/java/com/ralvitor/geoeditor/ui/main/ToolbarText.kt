/*
 * Toolbar title text: the source's title, or "Unnamed" when the chain yields null.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.data.model.data.DataSource

internal object ToolbarText : Function1<DataSource?, String> {
    override fun invoke(source: DataSource?): String {
        return source?.title ?: "Unnamed"
    }
}
