/*
 * Keeps the generic type List<ModelBookmark> available to Gson, since a TypeToken subclass
 * preserves it past erasure.
 */
package com.ralvitor.geoeditor.ui.main

import com.google.gson.reflect.TypeToken

class ModelBookmarkListType : TypeToken<List<ModelBookmark>>()
