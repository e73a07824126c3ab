// Stand-in for cz.touchart.utils: context, view and keyboard helpers.
package cz.touchart.utils

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

fun Context.toast(text: CharSequence) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun View.color(@ColorRes id: Int): Int = context.color(id)

/** The theme's value of [id], or null if the theme does not set it. */
fun Context.attr(@AttrRes id: Int): TypedValue? = TypedValue().takeIf { theme.resolveAttribute(id, it, true) }

fun View.dimen(@DimenRes id: Int): Float = resources.getDimension(id)

fun View.dpToPx(dp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/** Hides the keyboard from the focused view of the fragment's activity, else from the fragment's view. */
fun Fragment.hideKeyboard() {
    (activity?.currentFocus ?: view)?.hideKeyboard()
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) = view.showKeyboard()

/** Inflates [layout] into a new view for this parent (not attached) and makes a holder of it. */
fun <VH : RecyclerView.ViewHolder> ViewGroup.inflateViewHolder(@LayoutRes layout: Int, factory: (View) -> VH): VH =
    factory(LayoutInflater.from(context).inflate(layout, this, false))

@JvmName("inflateViewHolderIn")
fun <VH : RecyclerView.ViewHolder> inflateViewHolder(parent: ViewGroup, @LayoutRes layout: Int, factory: (View) -> VH): VH =
    parent.inflateViewHolder(layout, factory)
