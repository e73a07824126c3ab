/*
 * Works like FeaturePagerAdapter, with the same three pages, titles and order, except that the
 * first page uses IQFFeaturePropertiesFragment. The enum alone decides the titles, the count and
 * which fragment each position creates.
 */
package com.ralvitor.geoeditor.ui.feature.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoFragment
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoFragment
import com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesFragment

class IQFFeaturePagerAdapter(
        fm: FragmentManager

) : FragmentStatePagerAdapter(fm)
{
    /**
     * Positions index this enum directly, so only 0 to 2 are valid and any other position throws
     * ArrayIndexOutOfBoundsException.
     */
    enum class Pages(val title: String, val clazz: Class<*>)
    {
        Properties("Properties", IQFFeaturePropertiesFragment::class.java),
        Photo("Media", FeaturePhotoFragment::class.java),
        Info("Info", FeatureInfoFragment::class.java);
    }

    override fun getPageTitle(position: Int): CharSequence?
    {
        return Pages.values()[position].title
    }

    override fun getItem(position: Int): Fragment
    {
        // Fragments are made by reflection and need a public no-argument constructor.
        return Pages.values()[position].clazz.newInstance() as Fragment
    }

    override fun getCount(): Int
    {
        return Pages.values().size
    }
}
