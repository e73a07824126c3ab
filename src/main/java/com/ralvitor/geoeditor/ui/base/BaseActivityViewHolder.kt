/*
 * Base class for RecyclerView items driven by an MVVM view model. It works like
 * BaseActivityPageHolder: the item is injected from a component parented on the hosting
 * BaseActivity's component, then its layout is bound. Unlike the page holder, it also exposes the
 * holder itself to the layout and makes binding publicly readable. bindContentView must be called
 * before binding or viewModel is read.
 */
package com.ralvitor.geoeditor.ui.base

import android.content.ContextWrapper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.injection.components.DaggerActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.view.MvvmView
import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel
import com.ralvitor.geoeditor.util.extensions.attachViewOrThrowRuntimeException
import javax.inject.Inject

abstract class BaseActivityViewHolder<B : ViewDataBinding, VM : MvvmViewModel<*>> constructor(
    itemView: View
) : RecyclerView.ViewHolder(itemView), MvvmView {

    lateinit var binding: B
        protected set

    @Inject
    lateinit var viewModel: VM
        protected set

    protected val viewHolderComponent by lazy {
        // Find the first activity in the chain up from the view.
        var context = itemView.context
        // Unwrapping stops at the first BaseActivity. A chain that ends in a non-wrapper context
        // leaves activity null, and that null is passed to the builder.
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
        // DataBindingUtil.bind yields null if the item view was not inflated from a data-binding
        // layout; the !! turns that into an exception.
        binding = DataBindingUtil.bind(view)!!
        // Data binding variable ids of the view model and of this view
        binding.setVariable(12, viewModel)
        binding.setVariable(4, this)
        // This cast requires the item to be inflated with a lifecycle-owning context such as the
        // activity.
        binding.lifecycleOwner = view.context as LifecycleOwner
        viewModel.attachViewOrThrowRuntimeException(this, null)
    }

    /**
     * This forces pending binding updates to run now; binding must already be set by
     * bindContentView.
     */
    fun executePendingBindings() {
        binding.executePendingBindings()
    }

    abstract fun inject(component: ActivityViewHolderComponent)
}
