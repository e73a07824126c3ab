package com.ralvitor.geoeditor.ui.base.navigator

import android.app.Activity
import android.content.Intent
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Starts screens and swaps fragments on behalf of view models, which hold no activity themselves.
 */
interface Navigator {
    fun startActivity(intent: Intent)
    fun startActivity(activityClass: Class<out Activity>)
    fun replaceFragment(@IdRes containerId: Int, fragment: Fragment, tag: String? = null)
}
