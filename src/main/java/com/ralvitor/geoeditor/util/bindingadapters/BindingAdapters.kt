/*
 * Supplies data-binding adapters that generated binding code calls when a layout binds one of
 * these attributes, and each one turns the bound value into a view setter call. Several adapters
 * share an attribute, such as android:src or app:actualImageUri, and data binding chooses among
 * them by the view type and the static type of the bound expression. They hold no state and are
 * @JvmStatic so generated Java can call them as static methods.
 */
package com.ralvitor.geoeditor.util.bindingadapters

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.common.SignInButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.ralvitor.geoeditor.R

object BindingAdapters {

    @BindingAdapter("android:text")
    @JvmStatic
    fun setText(view: SignInButton, text: String?) {
        // SignInButton shows its label in a child TextView, so the first TextView child gets the
        // text and the loop stops; with none, nothing changes.
        val childCount: Int = view.getChildCount()
        for (x in 0 until childCount) {
            val v = view.getChildAt(x)
            if (v is TextView) {
                v.text = text
                return
            }
        }
    }

    @BindingAdapter("android:visibility")
    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) {

        // false maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
        if (visible)
            view.visibility = View.VISIBLE
        else
            view.visibility = View.GONE
    }

    @BindingAdapter("android:layout_marginBottom")
    @JvmStatic
    fun setLayoutMarginBottom(v: View, bottomMargin: Int) {
        // Throws ClassCastException when the parent's params are not margin params; setting them
        // again makes the view request a new layout.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        v.layoutParams = params
    }

    @BindingAdapter("android:onClick")
    @JvmStatic
    fun setOnClickListener(v: View, runnable: Runnable) {
        v.setOnClickListener { runnable.run() }
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageUri(view: ImageView, imageUri: String?) {
        if (imageUri == null) {
            view.setImageURI(null)
        } else {
            view.setImageURI(Uri.parse(imageUri))
        }
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageUri(view: ImageView, imageUri: Uri) {
        view.setImageURI(imageUri)
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageViewResource(imageView: FloatingActionButton, resource: Int) {
        imageView.setImageResource(resource)
    }

    @BindingAdapter("app:actualImageUri")
    @JvmStatic
    fun setImage(view: SimpleDraweeView, uri: Uri?) {
        view.setImageURI(uri)
    }

    @BindingAdapter("app:actualImageUri")
    @JvmStatic
    fun setImage(view: SimpleDraweeView, uri: String?) {
        view.setImageURI(uri)
    }

    @BindingAdapter("android:progress")
    @JvmStatic
    fun setProgress(view: ProgressBar, v: Float) {
        // The bound value is scaled by 100 and truncated, e.g. 0.42f and 0.429f both give progress
        // 42.
        view.progress = (v * 100).toInt()
    }

    @BindingAdapter("app:textStyle")
    @JvmStatic
    fun setTextStyle(v: TextView, style: Int) {
        // The view model hands over text appearance styles (R.style.*), 0 for none
        TextViewCompat.setTextAppearance(v, style)
    }

    @BindingAdapter("android:errorText")
    @JvmStatic
    fun setErrorMessage(
        view: TextInputLayout,
        errorMessage: String?
    ) {
        view.error = errorMessage
    }

    @BindingAdapter("android:customBg")
    @JvmStatic
    fun bindCustomBg(view: ImageView, col: Int?) {

        if (col != null) {
            // mutate gives this view its own drawable state so the tint does not reach other users
            // of R.drawable.circle; a null col clears the background.
            val bg = ContextCompat.getDrawable(view.context, R.drawable.circle)?.mutate()
            if (bg != null) DrawableCompat.setTint(bg, col)
            view.background = bg
        } else {
            view.background = null
        }
    }
}
