/*
 * Holds a list of attribution links and builds one from an HTML attribution string.
 */
package com.ralvitor.geoeditor.data.model.maps

import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import timber.log.Timber

data class MapAttribution(
    val items: List<AttribItem>
) {
    companion object {
        /**
         * Parses the HTML and turns each link span into an item made of its anchor text and URL,
         * logging each one at error level. Text outside links is dropped, and null is returned
         * when the string has no links.
         */
        fun fromString(string: String?): MapAttribution? {
            val html: Spanned = Html.fromHtml(string)
            val items = mutableListOf<AttribItem>()
            html.getSpans(0, html.length, URLSpan::class.java).forEach {
                val text = html.subSequence(
                    html.getSpanStart(it),
                    html.getSpanEnd(it)
                ).toString()
                Timber.e("Url Span :  ${it.url}, $text")
                items.add(AttribItem(text, Uri.parse(it.url)))
            }
            return if (items.isNotEmpty()) MapAttribution(items) else null
        }
    }
}
