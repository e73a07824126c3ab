/*
 * Pairs a display title with a callback that acts on a FileViewHolder.
 */
package com.ralvitor.geoeditor.util.item

import com.ralvitor.geoeditor.ui.main.FileViewHolder

class ItemAction(val title: String, val action: (FileViewHolder) -> Boolean)
