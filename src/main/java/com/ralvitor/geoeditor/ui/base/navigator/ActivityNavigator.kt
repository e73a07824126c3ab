package com.ralvitor.geoeditor.ui.base.navigator

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Navigates from the one activity it was made for, replacing fragments in its own manager.
 */
class ActivityNavigator(private val activity: AppCompatActivity) : Navigator {

    override fun startActivity(intent: Intent) = activity.startActivity(intent)

    override fun startActivity(activityClass: Class<out Activity>) =
        startActivity(Intent(activity, activityClass))

    override fun replaceFragment(containerId: Int, fragment: Fragment, tag: String?) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }
}
