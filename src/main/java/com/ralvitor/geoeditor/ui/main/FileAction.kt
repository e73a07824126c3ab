/*
 * Pairs a title and a default-eligibility flag with a Boolean-returning FileViewHolder action.
 */
package com.ralvitor.geoeditor.ui.main

data class FileAction(val title: String, val canBeDefault: Boolean, val action: (FileViewHolder) -> Boolean) {

}
