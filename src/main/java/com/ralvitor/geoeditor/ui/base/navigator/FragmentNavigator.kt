package com.ralvitor.geoeditor.ui.base.navigator

/**
 * Navigator of a fragment: fragments it replaces are nested in that fragment.
 */
interface FragmentNavigator : Navigator
