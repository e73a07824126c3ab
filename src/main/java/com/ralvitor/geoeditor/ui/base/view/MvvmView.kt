package com.ralvitor.geoeditor.ui.base.view

/**
 * Interface representing a View in a model view viewmodel (MVVM) pattern.
 */
interface MvvmView
