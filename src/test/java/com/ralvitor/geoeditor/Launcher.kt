/*
 * Follows the chain of activities started from the launcher intent for 50 rounds of 100 ms of
 * main-looper time, keeping the last activity set up. Then it prints that activity's visible texts
 * and, under native graphics, saves its window as target/launcher.png.
 */
package com.ralvitor.geoeditor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File
import java.time.Duration

/**
 * The host's part of starting the app from its launcher, as a device does: it resolves MAIN/LAUNCHER,
 * starts each activity the app asks for, runs the main looper, then shows what is on screen.
 * `mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val looper = shadowOf(Looper.getMainLooper())
        var next: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var shown: ActivityController<out Activity>? = null
        // Each round sets up at most one activity; a round with no new start only advances the
        // looper.
        repeat(50) {
            next?.let { intent ->
                val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
                // The previous activity is paused and stopped, and destroyed only if it is
                // finishing, so activities left in the back stack stay created.
                shown?.pause()?.stop()?.apply { if (get().isFinishing) destroy() }
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(info.name) as Class<out Activity>
                // The intent is copied with the resolved class set explicitly; setup takes the
                // activity through create, start and resume.
                shown = Robolectric.buildActivity(cls, Intent(intent).setClassName(info.packageName, info.name)).setup()
            }
            looper.idleFor(Duration.ofMillis(100))
            // nextStartedActivity takes the start out of the queue, so each start is handled once;
            // null means no activity was started during this round.
            next = shadowOf(app).nextStartedActivity
        }
        val activity = shown!!.get()
        val root = activity.window.decorView
        println("Showing: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val png = File("target/launcher.png")
            // The bitmap takes the laid-out size of the decor view, which draws into it through a
            // Canvas.
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).apply {
                root.draw(Canvas(this))
                png.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Window saved as $png")
        } else println("No PNG: Robolectric's legacy graphics draw no pixels")
    }

    /**
     * Hidden views and their children are skipped; a TextView with blank text gives its hint, so
     * an empty field hinted "Name" prints "Name".
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull((v.text?.takeIf { it.isNotBlank() } ?: v.hint)?.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
