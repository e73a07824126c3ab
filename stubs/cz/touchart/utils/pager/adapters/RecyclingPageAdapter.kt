// Stand-in for cz.touchart.utils (pager): holds the page holder type that pager pages extend.
package cz.touchart.utils.pager.adapters

import android.view.View

abstract class RecyclingPageAdapter {
    /** A page's view. */
    open class PageHolder(val itemView: View)
}
