/*
 * Shows a centred progress indicator over a horizontal list of badge images and switches between
 * the two. showLoading hides the list and shows the indicator; showPreviews replaces the bitmaps,
 * notifies the adapter, then swaps them back. Before either call, both children are visible.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badge.BadgePreviewAdapter

/**
 * The badge preview dialog's images: a loading indicator until the rendered badges arrive, then
 * the badges side by side (BadgePreviewAdapter).
 */
class BadgePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Handed to BadgePreviewAdapter at construction; showPreviews refills this same list rather
     * than making a new one.
     */
    private val previews = mutableListOf<Bitmap>()
    private val loading = ProgressBar(context)
    val badgesRecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = BadgePreviewAdapter(context, previews)
    }

    init {
        addView(badgesRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the list, so the FrameLayout draws the indicator on top of it.
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showLoading() {
        loading.visibility = VISIBLE
        badgesRecyclerView.visibility = GONE
    }

    fun showPreviews(badges: List<Bitmap>) {
        // Clearing first replaces rather than appends: showing three badges and then two leaves
        // two.
        previews.clear()
        previews.addAll(badges)
        badgesRecyclerView.adapter?.notifyDataSetChanged()
        loading.visibility = GONE
        badgesRecyclerView.visibility = VISIBLE
    }
}
