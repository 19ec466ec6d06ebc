/*
 * Lets a vertical RecyclerView reorder its rows by dragging, acting as both the touch listener
 * that starts and ends a drag and the scroll listener that keeps the row under the finger. A press
 * inside the visible handle view grabs that row's holder. Moves and list scrolls shift it with
 * translationY. On release, the row is put back at rest and the position of the row under its
 * centre is passed to the MoveListener. The caller must set the handle id and register
 * getScrollListener on the list; otherwise scrolling during a drag is not followed.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for a vertical RecyclerView. A press on a row's handle view picks the row up; it
 * follows the finger and, when released, lands on the row under its centre.
 */
class DragSortHelper : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {
    /**
     * Gets adapter positions only, and only when both are valid and differ; moving the data and
     * notifying the adapter is up to the receiver.
     */
    interface MoveListener {
        fun onItemMoved(from: Int, to: Int)
    }

    private var handleViewId = View.NO_ID
    private var moveListener: MoveListener? = null
    private var dragged: RecyclerView.ViewHolder? = null
    private var downY = 0f
    private var touchY = 0f
    // How far the list has scrolled since the drag began; the row moves back by as much.
    private var scrolled = 0f

    /**
     * Only acts while a row is held; dy adds to the offset so the row keeps pace with the finger
     * as the content scrolls.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dragged != null) {
                scrolled += dy
                follow()
            }
        }
    }

    fun setHandleViewId(id: Int) {
        handleViewId = id
    }

    fun setOnItemMovedListener(listener: MoveListener) {
        moveListener = listener
    }

    fun getScrollListener(): RecyclerView.OnScrollListener {
        return scrollListener
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // After a drag starts, every later event goes to onTouchEvent, so the list does not scroll
        // or click under the finger.
        if (e.actionMasked != MotionEvent.ACTION_DOWN) return dragged != null
        val row = rv.findChildViewUnder(e.x, e.y) ?: return false
        val handle = row.findViewById<View>(handleViewId) ?: return false
        val bounds = Rect()
        handle.getDrawingRect(bounds)
        // The drawing rect is in the handle's own coordinates; moving it into the list's
        // coordinates lets it be compared with e.x and e.y.
        rv.offsetDescendantRectToMyCoords(handle, bounds)
        if (handle.visibility != View.VISIBLE || !bounds.contains(e.x.toInt(), e.y.toInt())) return false
        val holder = rv.getChildViewHolder(row)
        // A row with no adapter position could not be reported as a move, so it is not picked up.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return false
        dragged = holder
        downY = e.y
        touchY = e.y
        // Clears the previous drag's scroll offset.
        scrolled = 0f
        // Drawn above its neighbours while it moves.
        row.translationZ = 8f * rv.resources.displayMetrics.density
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = dragged ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                touchY = e.y
                follow()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchY = e.y
                follow()
                val view = holder.itemView
                // Layout top plus the drag offset plus half the height gives the centre in list
                // coordinates.
                val centre = view.top + view.translationY + view.height / 2f
                // The row is put back at rest before the listener runs, so a move it makes starts
                // from an untranslated view.
                view.translationY = 0f
                view.translationZ = 0f
                dragged = null
                if (e.actionMasked == MotionEvent.ACTION_CANCEL) return
                // The row whose span holds the centre; above or below every row, the nearest one.
                val rows = (0 until rv.childCount).map { rv.getChildAt(it) }
                // For example, with rows at tops 0, 100 and 200 and a centre at 180, rows 0 and
                // 100 qualify and the row at 100 is the target. With a centre at -20 nothing
                // qualifies, so the topmost row is used.
                val target = rows.filter { it.top <= centre }.maxByOrNull { it.top } ?: rows.minByOrNull { it.top }
                // Read at release, since the holder's position can change during the drag.
                val from = holder.bindingAdapterPosition
                val to = if (target == null) RecyclerView.NO_POSITION else rv.getChildAdapterPosition(target)
                if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION && from != to) {
                    moveListener?.onItemMoved(from, to)
                }
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * For example, a press at y 300, the finger now at 360 and 40 px of scroll give translationY
     * 100.
     */
    private fun follow() {
        dragged?.itemView?.translationY = touchY - downY + scrolled
    }
}
