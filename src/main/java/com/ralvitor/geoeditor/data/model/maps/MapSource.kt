/*
 * Describes a Realm-stored map source whose defaults leave it unusable until overridden: it has no
 * thumbnail, bounds or attribution, and both apply methods throw because canBeBackground and
 * canBeForeground are false. Callers should check those flags before calling the matching apply
 * method.
 */
package com.ralvitor.geoeditor.data.model.maps

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Style
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Base
import com.ralvitor.geoeditor.ui.main.MainActivity
import io.realm.RealmModel
import java.io.Serializable

interface MapSource : RealmModel, Serializable, Base {

	/**
	 * Reading gives full opacity, but assigning throws unless an implementation overrides the
	 * property.
	 */
	var opacity: Float
		get() = 1f
		set(value) =
			throw RuntimeException("Opacity not implemented")

	var lastAccess: Long

	fun applyOpacity(sourceId : String, layerId : String, style : Style) {}

	val thumbnail: String?
		get() = null

	val bounds: LatLngBounds?
		get() = null

	val attribution: MapAttribution?
		get() = null

	val canBeBackground: Boolean
		get() = false

	val canBeForeground: Boolean
		get() = false

	fun applyAsBackground(act : MainActivity) : Style.Builder {
		throw RuntimeException("This map can't be used as a background")
	}
	fun applyAsForeground(sourceId : String, layerId : String, style : Style) {
		throw RuntimeException("This map can't be used as an overlay")
	}

	val placeholderThumbnailId : Int get() = R.drawable.map_placeholder

}
