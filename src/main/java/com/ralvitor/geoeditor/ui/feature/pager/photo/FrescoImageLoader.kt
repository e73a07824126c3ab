package com.ralvitor.geoeditor.ui.feature.pager.photo

import android.net.Uri
import android.widget.ImageView

import com.esafirm.imagepicker.features.imageloader.ImageLoader
import com.esafirm.imagepicker.features.imageloader.ImageType
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder
import com.facebook.imagepipeline.request.ImageRequestBuilder

class FrescoImageLoader : ImageLoader {
    override fun loadImage(path: String, imageView: ImageView, imageType: ImageType) {
        // Current drawable is kept as fallback when the hierarchy has no top-level drawable
        val placeholder = imageView.drawable
        val custom = ProgressBarDrawable()
        val hierarchy = GenericDraweeHierarchyBuilder(imageView.context.resources).build()
        // A new holder is created on every call, so no state carries over between images.
        val draweeHolder = DraweeHolder.create(hierarchy, imageView.context)
        draweeHolder.hierarchy.setProgressBarImage(custom)
        val root = draweeHolder.hierarchy.topLevelDrawable
        if (root == null) {
            imageView.setImageDrawable(placeholder)
        } else {
            imageView.setImageDrawable(root)
        }
        draweeHolder.controller = Fresco.newDraweeControllerBuilder().setOldController(draweeHolder.controller).setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.Builder().scheme("file").path(path).build()).build()).build()
    }
}
