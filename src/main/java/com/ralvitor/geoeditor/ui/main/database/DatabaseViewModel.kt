/*
 * Hands DatabaseActivity the shared AppState and MainViewModel through injection; the activity
 * reads and changes the shared state through state.
 */
package com.ralvitor.geoeditor.ui.main.database

import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.MainViewModel
import javax.inject.Inject

class DatabaseViewModel @Inject constructor(
    val state: AppState,
    val mainViewModel: MainViewModel
) : BaseViewModel<DatabaseActivity>()
