package com.ralvitor.geoeditor.ui.data

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.ralvitor.geoeditor.MaptilerApp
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
import org.robolectric.Shadows.shadowOf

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
        val realm = MaptilerApp.appComponent.state().realm
        lateinit var dataset: Dataset
        realm.executeTransaction { dataset = it.copyToRealm(Dataset().apply { title = "roads.geojson"; name = "roads" }) }

        val holder = DataFileHolder(row) {}
        holder.bind(null, dataset)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("roads", holder.binding.title.text.toString())
        holder.binding.stateEye.performClick()
        assertFalse(dataset.isVisible)
    }
}
