// Stand-in for anko-commons: resolves a theme attribute of a context.
package org.jetbrains.anko

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.attr(@AttrRes attribute: Int): TypedValue {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(attribute, typedValue, true)) {
        throw IllegalArgumentException("Failed to resolve attribute: $attribute")
    }
    return typedValue
}
