/*
 * Sets up fragments hosted by a BaseActivity. onCreate builds a FragmentComponent from this
 * fragment's module and the activity's component, then calls the subclass's inject to fill
 * disposable, refWatcher and viewModel. The subclass calls setAndBindContentView when it creates
 * its view. onSaveInstanceState lets the view model store state, and onDestroy clears
 * subscriptions, detaches the view model and starts leak watching.
 */
package com.ralvitor.geoeditor.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralvitor.geoeditor.injection.components.DaggerFragmentComponent
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.injection.modules.FragmentModule
import com.ralvitor.geoeditor.injection.qualifier.FragmentDisposable
import com.ralvitor.geoeditor.ui.base.view.MvvmView
import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel
import com.ralvitor.geoeditor.util.extensions.attachViewOrThrowRuntimeException
import com.squareup.leakcanary.RefWatcher
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Fragment counterpart of BaseActivity. It must be hosted by a BaseActivity, whose component is
 * the parent of this fragment's one; viewModel is injected in onCreate.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : MvvmViewModel<*>> : Fragment(), MvvmView {

    /**
     * Qualified with FragmentDisposable so Dagger supplies this fragment's own CompositeDisposable
     * rather than the activity's.
     */
    @Inject
    @FragmentDisposable
    internal lateinit var disposable: CompositeDisposable

    @Inject
    protected lateinit var refWatcher: RefWatcher

    lateinit var binding: B
        protected set

    @Inject
    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before any view is created, so the fields are ready by the
        // time setAndBindContentView runs. The cast throws if the host is not a BaseActivity.
        inject(
            DaggerFragmentComponent.builder()
                .fragmentModule(FragmentModule(this))
                .activityComponent((activity as BaseActivity<*, *>).activityComponent)
                .build()
        )
    }

    protected fun setAndBindContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        @LayoutRes layoutResID: Int
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to
        // container. Attaching it here as well would add it twice.
        binding = DataBindingUtil.inflate(inflater, layoutResID, container, false)
        // Data binding variable id of the view model
        binding.setVariable(12, viewModel)
        binding.lifecycleOwner = this
        // Hands this view and the restored bundle to the view model. On the first creation
        // savedInstanceState is null.
        viewModel.attachViewOrThrowRuntimeException(this, savedInstanceState)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super, so the view model writes into the same bundle that later comes back
        // to setAndBindContentView.
        viewModel.saveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every subscription added while leaving the container usable, unlike
        // dispose().
        disposable.clear()
        viewModel.detachView()
        // Runs after detachView so that LeakCanary reports the view model if it is still reachable
        // once this fragment is gone.
        refWatcher.watch(viewModel)
    }

    /**
     * The implementation must call the component's inject for its own type. Otherwise the lateinit
     * fields stay unset and reading them throws.
     */
    abstract fun inject(fragmentComponent: FragmentComponent)
}
