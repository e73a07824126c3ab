/*
 * Feeds a view pager three feature pages: properties, media and info. Titles, count and fragment
 * classes all come from one enum, so tabs and their contents stay in step. Each page fragment is
 * created fresh by reflection.
 */
package com.ralvitor.geoeditor.ui.feature.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoFragment
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoFragment
import com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesFragment

class FeaturePagerAdapter(
        fm: FragmentManager
) : FragmentStatePagerAdapter(fm)
{
    /**
     * Declaration order is tab order: position 0 is Properties and position 2 is Info, and any
     * other position throws ArrayIndexOutOfBoundsException.
     */
    enum class Pages(val title: String, val clazz: Class<*>)
    {
        Properties("Properties", FeaturePropertiesFragment::class.java),
        Photo("Media", FeaturePhotoFragment::class.java),
        Info("Info", FeatureInfoFragment::class.java);
    }

    override fun getPageTitle(position: Int): CharSequence?
    {
        return Pages.values()[position].title
    }

    override fun getItem(position: Int): Fragment
    {
        // Each listed class needs a public no-argument constructor for newInstance to work.
        return Pages.values()[position].clazz.newInstance() as Fragment
    }

    override fun getCount(): Int
    {
        return Pages.values().size
    }
}
