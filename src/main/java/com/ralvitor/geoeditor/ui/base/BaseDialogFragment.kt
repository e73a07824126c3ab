/*
 * Gives dialog fragments the same setup as BaseFragment. onCreate builds a fragment component
 * under the host BaseActivity's component and passes it to the subclass's inject, which sets
 * refWatcher and viewModel. Subclasses then call setAndBindContentView from their dialog or view
 * creation to inflate the layout and attach the view model. onDestroy detaches the view model and
 * asks LeakCanary to watch it.
 */
package com.ralvitor.geoeditor.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.ralvitor.geoeditor.injection.components.DaggerFragmentComponent
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.injection.modules.FragmentModule
import com.ralvitor.geoeditor.ui.base.view.MvvmView
import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel
import com.ralvitor.geoeditor.util.extensions.attachViewOrThrowRuntimeException
import com.squareup.leakcanary.RefWatcher
import javax.inject.Inject

/**
 * Dialog counterpart of BaseFragment: injected in onCreate, so the view model is set before
 * onCreateDialog binds the content view. Dialogs get no disposable.
 */
abstract class BaseDialogFragment<B : ViewDataBinding, VM : MvvmViewModel<*>> : DialogFragment(), MvvmView {

    @Inject
    protected lateinit var refWatcher: RefWatcher

    lateinit var binding: B
        protected set

    @Inject
    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a BaseActivity, so this dialog can only be
        // shown from one.
        inject(
            DaggerFragmentComponent.builder()
                .fragmentModule(FragmentModule(this))
                .activityComponent((activity as BaseActivity<*, *>).activityComponent)
                .build()
        )
    }

    protected fun setAndBindContentView(
        inflater: LayoutInflater,
        container: ViewGroup? = null,
        savedInstanceState: Bundle? = null,
        @LayoutRes layoutId: Int
    ): View {
        // attachToParent is false because the caller hands the returned root to the framework.
        // container defaults to null, which suits a dialog's content view.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Data binding variable id of the view model
        binding.setVariable(12, viewModel)
        // Lets LiveData bound in the layout update while this dialog is active.
        binding.lifecycleOwner = this
        // Needs viewModel to be injected already, so this must run after onCreate.
        viewModel.attachViewOrThrowRuntimeException(this, savedInstanceState)
        return binding.root
    }

    /**
     * The view model is detached first, so that the RefWatcher checks an object this dialog no
     * longer uses.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.detachView()
        refWatcher.watch(viewModel)
    }

    /**
     * The subclass must call its component's inject with itself. Otherwise the lateinit fields
     * stay unset and onDestroy fails.
     */
    abstract fun inject(fragmentComponent: FragmentComponent)
}
