/*
 * A marker annotation with source retention, so reflection cannot see it at runtime.
 */
package com.ralvitor.geoeditor.data.model

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class DatasetType
