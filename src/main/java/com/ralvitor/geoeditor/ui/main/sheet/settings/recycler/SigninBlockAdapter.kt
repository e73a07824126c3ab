/*
 * Supplies a RecyclerView with a single settings item whose data-bound holder shows sign-in,
 * sign-up, logout and plan rows. onCreateViewHolder inflates the double-row layout, and
 * onBindViewHolder hands the shared AppState to Holder.bind. Holder.bind gives the binding the
 * auth utility and fills each sub-row with an ItemSettingsRowBinds object made of LiveData values.
 * The sign-in and sign-up rows get fixed values from simpleData, while the plan row's text is
 * mapped from state.accData, so it is rebuilt whenever the account data changes. The item view's
 * context is cast to LifecycleOwner, so the holder must be inflated in a context that implements
 * it.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings.recycler

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.AccountData
import com.ralvitor.geoeditor.databinding.ItemSettingsDoublerowBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.navigator.Navigator
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import cz.touchart.utils.color
import cz.touchart.utils.inflateViewHolder
import cz.touchart.utils.livedata.default
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.mutableLiveDataOf
import javax.inject.Inject

/**
 * The same AppState is passed to every bind. Because there is only one item, the position is never
 * used to pick data.
 */
class SigninBlockAdapter(val state: AppState) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        parent.inflateViewHolder(R.layout.item_settings_doublerow) { Holder(it) }

    /**
     * The cast holds because onCreateViewHolder only ever returns Holder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as Holder).bind(state)

    /**
     * The list always holds exactly one row, whatever the state.
     */
    override fun getItemCount(): Int = 1
    override fun getItemViewType(position: Int): Int = 1

    class Holder(itemView: View) : BaseActivityViewHolder<ItemSettingsDoublerowBinding, NoOpViewModel<Holder>>(itemView) {
        /**
         * binding is used throughout bind, so the content view is bound at construction, before
         * any bind call.
         */
        init { bindContentView(itemView) }
        @Inject lateinit var navigator: Navigator
        /**
         * navigator is filled in by the component passed to inject.
         */
        override fun inject(component: ActivityViewHolderComponent) { component.inject(this) }

        fun bind(state: AppState) {
            val authUtil = state.authUtil
            with (binding) {
                // The layout reads its auth-dependent views from this utility. logout below uses
                // the same instance, so both act on one auth object.
                setAuthUtil(authUtil)
            }
            itemView.resources.getBoolean(R.bool.is_tablet)

            with(binding.signin) {
                // Giving the sub-binding a lifecycle owner lets it observe the LiveData fields of
                // the holder set next and redraw when they change.
                setLifecycleOwner(itemView.context as LifecycleOwner)
                setHolder(object : ItemListAdapter.ItemSettingsRowBinds {
                    override val icon: LiveData<Drawable?> =
                            simpleData(ContextCompat.getDrawable(itemView.context, R.drawable.person))
                    override val text: LiveData<Spannable?> = simpleData<Spannable?>(SpannableString.valueOf("Sign in"))
                    override val rightIcon: LiveData<Drawable?> =
                            simpleData(ContextCompat.getDrawable(itemView.context, R.drawable.chevron_right))

                    override val color: LiveData<Int> = mutableLiveDataOf<Int?>(null) as LiveData<Int>
                    override val action: View.OnClickListener = View.OnClickListener { }
                })
            }

            with(binding.signup) {
                setLifecycleOwner(itemView.context as LifecycleOwner)
                setHolder(object : ItemListAdapter.ItemSettingsRowBinds {
                    override val icon: LiveData<Drawable?> =
                            simpleData(ContextCompat.getDrawable(itemView.context, R.drawable.person_add))
                    override val text: LiveData<Spannable?> = simpleData<Spannable?>(SpannableString.valueOf("Create a FREE account"))

                    override val rightIcon: LiveData<Drawable?> =
                            simpleData(ContextCompat.getDrawable(itemView.context, R.drawable.chevron_right))
                    override val color: LiveData<Int> = mutableLiveDataOf<Int?>(null) as LiveData<Int>
                    override val action: View.OnClickListener = View.OnClickListener { }
                })
            }

            with(binding.logout) {
                // Sign-out is passed the item's context. The click goes straight to authUtil
                // rather than through the row-binds action.
                setOnClickListener { authUtil.signOut(itemView.context) }
            }

            with(binding.plan) {
                setHolder(object : ItemListAdapter.ItemSettingsRowBinds {
                    override val icon: LiveData<Drawable?> = simpleData<Drawable?>(null)

                    // Version line followed by the plan name in bold, colored by plan type
                    override val text: LiveData<Spannable?> = state.accData.map {
                        // A planName of "Free" matches PLAN_FREE ignoring case and picks
                        // colorStateOk. Any other name, or a null account or plan name, makes the
                        // comparison false and picks colorStateWarn.
                        val colorId = if (it?.planName?.equals(AccountData.PLAN_FREE, true) == true)
                            R.color.colorStateOk else R.color.colorStateWarn
                        SpannableStringBuilder()
                                .append("Current version : 3.0.10")
                                .run {
                                    val span = ForegroundColorSpan(itemView.color(colorId))
                                    // The color span's start is taken after the version text, so
                                    // only the plan name is colored. Both spans start at the same
                                    // offset. With a plan name "pro", the appended text is "PRO"
                                    // and both spans cover those three characters. A missing name
                                    // appends an empty string and leaves zero-length spans.
                                    val start = length

                                    val boldSpan = StyleSpan(Typeface.BOLD)
                                    val boldStart = length
                                    append(it?.planName?.toUpperCase() ?: "")
                                    setSpan(boldSpan, boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the
                                    // span take its style, but not text added at the end.
                                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    this
                                }
                    }
                    override val rightIcon: LiveData<Drawable?> = simpleData<Drawable?>(null)
                    override val color: LiveData<Int> = mutableLiveDataOf<Int?>(null) as LiveData<Int>
                    override val action: View.OnClickListener = View.OnClickListener { }
                })
            }
        }
    }
}

// LiveData holding a fixed value
fun <T> simpleData(v: T): LiveData<T> = MutableLiveData<T>().default(v)
