package com.ralvitor.geoeditor.ui.data

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataFileRowTest {

    /** A bare activity of the app's kind: view holders and dialogs take their component from it. */
    class Host : BaseActivity<ViewDataBinding, NoOpViewModel<*>>() {
        override fun inject(component: ActivityComponent) {}

        companion object {
            fun start(): Host = Robolectric.buildActivity(Host::class.java)
                .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        }
    }

    @Test
    fun rowShowsDatasetTitleAndEyeTogglesItsVisibility() {
        val activity = Host.start()
        val row = LayoutInflater.from(activity).inflate(R.layout.item_file_row, FrameLayout(activity), false)
        val dataset = Dataset().apply { title = "roads.geojson"; name = "roads" }

        val holder = DataFileHolder(row) {}
        holder.bind(null, dataset)
        holder.executePendingBindings()

        assertEquals("roads", holder.binding.title.text.toString())
        holder.binding.stateEye.performClick()
        assertFalse(dataset.isVisible)
    }
}
