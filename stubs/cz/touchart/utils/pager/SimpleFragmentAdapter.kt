// Stand-in for cz.touchart.utils (pager): a fragment pager over titled items.
package cz.touchart.utils.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** A page: its tab title and how to build its fragment. */
class Item(val title: String, val factory: () -> Fragment)

/** One page per item, in order; a page's fragment is built by its item's factory when first needed. */
class SimpleFragmentAdapter(fm: FragmentManager, vararg val items: Item) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = items[position].factory()

    override fun getCount() = items.size

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
