/*
 * A floating search card that geocodes typed text, lists matching places and, when one is tapped,
 * zooms the map to that place's bounding box. The inner SearchView reports focus and text changes
 * here: focus widens the card through open, and losing focus shrinks it through close, which also
 * cancels any request and empties the list. doSearch stores the query in text and, for queries of
 * three or more characters, replaces the pending request with a new one whose results are written
 * to data on the main thread. The Adapter observes data and subscription to redraw its rows, and
 * it passes the current query to each GeocodingHolder for highlighting.
 */
package com.ralvitor.geoeditor.ui.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.AuthKey
import com.ralvitor.geoeditor.data.remote.geocoding
import com.ralvitor.geoeditor.data.remote.geocoding.GeoEntry
import com.ralvitor.geoeditor.databinding.ItemSearchItemBinding
import com.ralvitor.geoeditor.databinding.ViewFloatingSearchBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.ui.util.search.SearchView

import cz.touchart.utils.dpToPx
import cz.touchart.utils.inflateViewHolder
import cz.touchart.utils.livedata.default
import cz.touchart.utils.livedata.mapNow
import cz.touchart.utils.livedata.mutableLiveDataOf
import cz.touchart.utils.recycler.DividerItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GeocodingView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SearchView.SearchListener {

  val state: AppState = MaptilerApp.appComponent.state()
  /**
   * The in-flight geocoding request, or null when there is none. It is disposed before being
   * replaced, so only the latest query can write results.
   */
  val subscription : MutableLiveData<Disposable> = MutableLiveData<Disposable>().default(null)
  val loading = subscription.mapNow { it == null || it.isDisposed }
  val data = MutableLiveData<List<GeoEntry>>().default(emptyList())
  var text = mutableLiveDataOf("")

  val binding: ViewFloatingSearchBinding =
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_floating_search, this, true)

  /**
   * Passing true means tapping a result also clears the search field, unlike a plain loss of
   * focus.
   */
  val adapter = Adapter(text, data, subscription) { close(true) }

  init {
    binding.apply {
      search.listener = this@GeocodingView
      recycler.adapter = adapter
      recycler.layoutManager = LinearLayoutManager(context)
      val itemDecoration = DividerItemDecoration(context)
      // The divider is also drawn above the first row.
      itemDecoration.setDrawBeforeFirst(true)
      recycler.addItemDecoration(itemDecoration)
    }
  }

  fun open() {
    binding.card.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    binding.card.radius = binding.card.dpToPx(2)
    binding.card.requestLayout()
  }

  /**
   * Only a tapped result passes manual as true, so losing focus keeps the typed text. Nulling the
   * subscription and emptying data both notify the adapter, which then shows no rows.
   */
  fun close(manual: Boolean = false) {
    if (manual) binding.search.clear()
    binding.card.layoutParams.width = context.resources.getDimension(R.dimen.search_size).toInt()
    binding.card.radius = binding.card.dpToPx(24)
    binding.card.requestLayout()
    subscription.value?.dispose()
    subscription.value = null
    data.value = emptyList()
  }

  override fun onSearchFocusChanged(focused: Boolean) {
    if (focused) open() else close()
  }

  override fun onSearchTextChanged(text: String) {
    doSearch(text)
  }

  override fun onSearchTriggered(text: String) {
    doSearch(text)
  }

  /**
   * The text is set first so rows bound afterwards highlight the new query. The previous request
   * is cancelled even for short queries, but data is not cleared. For example, if the user edits
   * "pra" to "pr", the pending request stops and the earlier results stay listed.
   */
  fun doSearch(text: String) {
    this.text.value = text
    val token = state.realm.where(AuthKey::class.java).equalTo("service", "hosting").findFirst()
    subscription.value?.dispose()
    subscription.value = null
    // Queries shorter than three characters are not sent
    if (text.length >= 3) {
      subscription.also {
        it.value =
          state.api.geocoding("YOUR_MAPTILER_API_KEY", text).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { data.value = it.features }.subscribe({}, {})
      }
    }
  }


  class GeocodingHolder(itemView: View): BaseActivityViewHolder<ItemSearchItemBinding, NoOpViewModel<GeocodingHolder>>(itemView) {

    init {
      bindContentView(itemView)
    }

    override fun inject(component: ActivityViewHolderComponent) = component.inject(this)

    fun bind(txt: String, e: GeoEntry, close: () -> Unit) {
      binding.title.setText(e.displayName)

      // The match is case-insensitive. For the query "pra" and the name "Prague", ix is 0, so the
      // span covers indices 0 to 3 ("Pra").
      val ix = e.displayName.indexOf(txt, ignoreCase = true)
      val length = txt.length
      if (ix >= 0) {
        // Highlights the matched part of the name in bold
        val str: Spannable = SpannableString.valueOf(e.displayName ?: "")
        str.setSpan(StyleSpan(Typeface.BOLD), ix, ix + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.title.setText(str)
      }

      binding.subtitle.setText(e.getOsmType().capitalize())

      binding.root.setOnClickListener {
        // The bounding box holds longitude at the even indices and latitude at the odd ones. For
        // example, [14.2, 49.9, 14.7, 50.2] gives the corners (49.9, 14.2) and (50.2, 14.7). close
        // runs whether or not there is a box.
        if (!e.boundingbox.isEmpty()) {
          val bounds = LatLngBounds.Builder()
            .include(LatLng(e.boundingbox[1].toDouble(), e.boundingbox[0].toDouble()))
            .include(LatLng(e.boundingbox[3].toDouble(), e.boundingbox[2].toDouble()))
            .build()

          MaptilerApp.appComponent.state().forceZoomTo(bounds)
        }
        close()
      }
    }
  }

  /**
   * The adapter reads data with !!, so it depends on data starting as an empty list rather than
   * null. Every change to the results or to the request reloads the whole list.
   */
  class Adapter(val text: LiveData<String>, val data: LiveData<List<GeoEntry>>, val sub: LiveData<Disposable>, val close: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
      data.observeForever { notifyDataSetChanged() }
      sub.observeForever { notifyDataSetChanged() }
      // Stable ids come from the hash of each entry's id, so two entries whose ids hash alike
      // share an id.
      setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      parent.inflateViewHolder(R.layout.item_search_item) { GeocodingHolder(it) }

    override fun getItemCount(): Int = data.value!!.size

    override fun getItemId(position: Int): Long = data.value!![position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as GeocodingHolder).bind(text.value?:"", data.value!![position], close)
    }
  }
}
