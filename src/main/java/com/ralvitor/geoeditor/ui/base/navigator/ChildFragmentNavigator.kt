/*
 * Navigation from inside a fragment: activities start from the fragment, and replaced fragments go
 * into its child manager, nested in its own layout.
 */
package com.ralvitor.geoeditor.ui.base.navigator

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Starts activities from the fragment and replaces fragments in its child manager.
 */
class ChildFragmentNavigator(private val fragment: Fragment) : FragmentNavigator {

    override fun startActivity(intent: Intent) = fragment.startActivity(intent)

    override fun startActivity(activityClass: Class<out Activity>) =
        startActivity(Intent(fragment.requireContext(), activityClass))

    override fun replaceFragment(containerId: Int, fragment: Fragment, tag: String?) {
        // The parameter shadows the property, so this.fragment is the host and fragment is the one
        // put into the container.
        this.fragment.childFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }
}
