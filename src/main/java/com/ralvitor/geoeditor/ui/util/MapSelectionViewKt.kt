/*
 * Starts drags for the map slots. Each drag carries a DragState as its local state, which
 * MapSelectionView's listeners read; its clip data is empty text.
 */
@file:JvmName("MapSelectionViewKt")

package com.ralvitor.geoeditor.ui.util

import android.content.ClipData
import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import com.ralvitor.geoeditor.data.model.maps.MapSource

/**
 * Starts dragging [dataset] from [view], showing an enlarged [shadowView] as the drag shadow.
 */
internal fun startMapDrag(view: View, shadowView: View, dataset: MapSource, discard: () -> Unit) {
    view.startDrag(
            ClipData.newPlainText("",""),
            object: View.DragShadowBuilder(shadowView) {
                // With a 80x40 view this gives a 100x50 shadow whose touch point is (50, 50), the
                // bottom centre, so the shadow sits above the finger.
                private val SCALING_FACTOR = 1.25
                override fun onProvideShadowMetrics(shadowSize: Point, shadowTouchPoint: Point) {
                    val width = this.view.width * SCALING_FACTOR
                    val height = (this.view.height * SCALING_FACTOR).toInt()

                    shadowSize.set(width.toInt(), height)
                    shadowTouchPoint.set((width/2).toInt(), height)
                }

                override fun onDrawShadow(canvas: Canvas) {
                    // Scaling the canvas draws the unscaled view at the enlarged shadow size.
                    canvas.scale(SCALING_FACTOR.toFloat(), SCALING_FACTOR.toFloat())
                    this.view.draw(canvas)
                }

            },
            DragState(dataset, discard),
            0)
}
