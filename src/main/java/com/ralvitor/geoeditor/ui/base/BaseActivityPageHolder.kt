/*
 * Base class for pager pages driven by an MVVM view model. It injects the page from a component
 * whose parent is the hosting BaseActivity's component. It then binds the page's layout, sets the
 * view model on it and attaches the page as the view. Subclasses call bindContentView with the
 * page view; injection runs first inside it because viewModel only gets its value from inject.
 */
package com.ralvitor.geoeditor.ui.base

import android.content.ContextWrapper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.injection.components.DaggerActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.view.MvvmView
import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel
import com.ralvitor.geoeditor.util.extensions.attachViewOrThrowRuntimeException
import cz.touchart.utils.pager.adapters.RecyclingPageAdapter
import javax.inject.Inject

abstract class BaseActivityPageHolder<B : ViewDataBinding, VM : MvvmViewModel<*>> constructor(
    itemView: View
) : RecyclingPageAdapter.PageHolder(itemView), MvvmView {

    protected lateinit var binding: B

    @Inject
    lateinit var viewModel: VM
        protected set

    protected val viewHolderComponent by lazy {
        // Find the first activity in the chain up from the view.
        var context = itemView.context
        // Views are often inflated with wrapped contexts, such as the Iconics wrapper, so the loop
        // unwraps base contexts. If no BaseActivity is found, the builder receives a null parent.
        while (context !is BaseActivity<*, *> && context is ContextWrapper) {
            context = (context as ContextWrapper).baseContext
        }
        val activity = context as? BaseActivity<*, *>

        DaggerActivityViewHolderComponent.builder()
            .activityComponent(activity?.activityComponent)
            .build()
    }

    protected fun bindContentView(view: View) {
        inject(viewHolderComponent)
        // bind returns null for a view that is not a data-binding layout, and !! then throws.
        binding = DataBindingUtil.bind(view)!!
        // Data binding variable id of the view model
        binding.setVariable(12, viewModel)
        // The page's context must itself be a LifecycleOwner, such as the activity, or this cast
        // throws.
        binding.lifecycleOwner = view.context as LifecycleOwner
        // No saved bundle exists for pages, so the view model is attached without one.
        viewModel.attachViewOrThrowRuntimeException(this, null)
    }

    fun executePendingBindings() {
        binding.executePendingBindings()
    }

    abstract fun inject(component: ActivityViewHolderComponent)
}
