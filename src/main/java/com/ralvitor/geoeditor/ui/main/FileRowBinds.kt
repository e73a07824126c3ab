/*
 * Declares what a file row exposes for binding: observable icons, title, styled subtitle and
 * nullable progress, plus optional click listeners for the right icon, status, eye and whole row.
 */
package com.ralvitor.geoeditor.ui.main

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import androidx.lifecycle.LiveData

interface FileRowBinds{
    val rightIcon: LiveData<Drawable?>
    val statusIcon: LiveData<Drawable?>
    val title: LiveData<String?>
    val subtitle: LiveData<Spannable?>
    val progress: LiveData<Int?>
    val rightClickListener: View.OnClickListener?
    val statusClickListener: View.OnClickListener?
    val eyeClickListener: View.OnClickListener?
    val onRowClickListener: View.OnClickListener?
}
