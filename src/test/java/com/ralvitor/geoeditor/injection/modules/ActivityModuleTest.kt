/*
 * Builds a real AppCompatActivity with Robolectric and checks that ActivityModule's navigator and
 * snacker work on that activity. Starting another activity records an intent whose component is
 * that class. Replacing a fragment puts it in the given container under the given tag. show puts
 * the text into a snackbar inside the activity's view tree.
 */
package com.ralvitor.geoeditor.injection.modules

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The navigator and snacker that ActivityModule gives each activity act on that activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityModuleTest {
    /**
     * A separate activity class, so the class name in the started intent's component identifies
     * it.
     */
    class Other : AppCompatActivity()

    @Test
    fun navigatorStartsActivitiesAndReplacesFragmentsAndSnackerShowsText() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        /**
         * The Material theme is set before setup, so it is in place when the activity's views, and
         * later the snackbar, are built.
         */
        val activity = controller.get().apply { setTheme(R.style.Theme_MaterialComponents_Light) }
        controller.setup()
        /**
         * The container gets id 7, which replaceFragment below is given as the place to put the
         * fragment.
         */
        activity.setContentView(FrameLayout(activity).apply { id = 7 })
        val module = ActivityModule(activity)

        val navigator = module.provideNavigator()
        navigator.startActivity(Other::class.java)
        assertEquals(Other::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val fragment = Fragment()
        navigator.replaceFragment(7, fragment, "f")
        /**
         * Fragment transactions are committed asynchronously, so the looper is idled before
         * looking the fragment up by tag.
         */
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(fragment, activity.supportFragmentManager.findFragmentByTag("f"))

        module.provideSnacker().show("Saved")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Saved", activity.findViewById<TextView>(R.id.snackbar_text).text.toString())
    }
}
