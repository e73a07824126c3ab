// Stand-in for cz.touchart.utils (recycler): divider lines between rows, optionally before the first and after the last.
package cz.touchart.utils.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** Draws the theme's `listDivider` after each row ([orientation] VERTICAL: below, else: to the right). */
class DividerItemDecoration(
    context: Context,
    private val orientation: Int = VERTICAL,
    private var drawFirstLine: Boolean = false,
    private val drawEndLine: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val divider = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }

    fun setDrawBeforeFirst(draw: Boolean) {
        drawFirstLine = draw
    }

    private val size get() = divider?.let { if (orientation == VERTICAL) it.intrinsicHeight else it.intrinsicWidth } ?: 0

    private fun lines(view: View, parent: RecyclerView): Pair<Boolean, Boolean> {
        val pos = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        return Pair(drawFirstLine && pos == 0, pos != RecyclerView.NO_POSITION && (pos < last || drawEndLine))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val (before, after) = lines(view, parent)
        val b = if (before) size else 0
        val a = if (after) size else 0
        if (orientation == VERTICAL) outRect.set(0, b, 0, a) else outRect.set(b, 0, a, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val (before, after) = lines(child, parent)
            val bounds = Rect().also { parent.getDecoratedBoundsWithMargins(child, it) }
            if (orientation == VERTICAL) {
                val bottom = bounds.bottom + child.translationY.toInt()
                val top = bounds.top + child.translationY.toInt()
                if (before) d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size).also { d.draw(c) }
                if (after) d.setBounds(parent.paddingLeft, bottom - size, parent.width - parent.paddingRight, bottom).also { d.draw(c) }
            } else {
                val right = bounds.right + child.translationX.toInt()
                val left = bounds.left + child.translationX.toInt()
                if (before) d.setBounds(left, parent.paddingTop, left + size, parent.height - parent.paddingBottom).also { d.draw(c) }
                if (after) d.setBounds(right - size, parent.paddingTop, right, parent.height - parent.paddingBottom).also { d.draw(c) }
            }
        }
    }

    companion object {
        const val VERTICAL = LinearLayout.VERTICAL
    }
}
