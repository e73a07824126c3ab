/*
 * Base class for MVVM activities. It builds a Dagger activity component and has the subclass
 * inject itself during onCreate. The subclass then calls setAndBindContentView, which inflates the
 * data-binding layout, hands the layout the injected view model and attaches this activity as the
 * view. viewModel is only set by that injection, so setAndBindContentView must run after
 * super.onCreate. The view model's state is saved together with the activity's. In onDestroy,
 * activity-scoped subscriptions are cleared, the view model is detached, and the component and
 * view model are handed to LeakCanary's watcher.
 */
package com.ralvitor.geoeditor.ui.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.mikepenz.iconics.context.IconicsContextWrapper
import com.mikepenz.iconics.context.IconicsLayoutInflater2
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.injection.components.DaggerActivityComponent
import com.ralvitor.geoeditor.injection.modules.ActivityModule
import com.ralvitor.geoeditor.injection.qualifier.ActivityDisposable
import com.ralvitor.geoeditor.ui.base.view.MvvmView
import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel
import com.ralvitor.geoeditor.util.extensions.attachViewOrThrowRuntimeException
import com.squareup.leakcanary.RefWatcher
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseActivity<B : ViewDataBinding, VM : MvvmViewModel<*>> :
    AppCompatActivity(),
    MvvmView {

    @Inject
    @ActivityDisposable
    internal lateinit var disposable: CompositeDisposable

    @Inject
    protected lateinit var refWatcher: RefWatcher

    /**
     * The component is built lazily on first access, so the module receives this activity.
     * BaseActivityViewHolder and BaseActivityPageHolder find the hosting activity and use this
     * component as their parent.
     */
    internal val activityComponent: ActivityComponent by lazy {
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(MaptilerApp.appComponent)
            .build()
    }

    lateinit var binding: B
        protected set

    @Inject
    lateinit var viewModel: VM
        protected set

    protected fun setAndBindContentView(savedInstanceState: Bundle?, @LayoutRes layoutResID: Int) {
        binding = DataBindingUtil.setContentView(this, layoutResID)
        // Data binding variable id of the view model
        binding.setVariable(12, viewModel)
        binding.lifecycleOwner = this
        // Attaching comes last so the view model sees a bound layout; savedInstanceState is null
        // on a first launch.
        viewModel.attachViewOrThrowRuntimeException(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveInstanceState(outState)
    }

    /** Whether this screen's views are inflated through Iconics' context wrapper. */
    protected open val wrapsIconics get() = true

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(if (wrapsIconics) IconicsContextWrapper.wrap(newBase) else newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Iconics factory has to be installed before super.onCreate, because AppCompat sets
        // its own factory there and a LayoutInflater accepts only one Factory2.
        LayoutInflaterCompat.setFactory2(
            layoutInflater,
            IconicsLayoutInflater2(delegate)
        )
        super.onCreate(savedInstanceState)
        inject(activityComponent)

        // Phones are locked to portrait; screens where the is_tablet resource is true keep any
        // orientation.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions but leaves the container usable.
        disposable.clear()
        viewModel.detachView()
        refWatcher.watch(activityComponent)
        refWatcher.watch(viewModel)
    }

    abstract fun inject(component: ActivityComponent)
}
