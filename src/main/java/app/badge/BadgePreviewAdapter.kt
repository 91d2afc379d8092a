/*
 * Displays badge bitmaps in a RecyclerView, one image per item. onCreateViewHolder inflates the
 * slider item layout, the holder looks up its ImageView once, and onBindViewHolder puts the bitmap
 * at that position into it.
 */
package app.badge

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.draralin.guestlist.android.R

class BadgePreviewAdapter(
    context: Context,
    private val previews: MutableList<Bitmap>
) : RecyclerView.Adapter<BadgePreviewAdapter.BadgePreviewViewHolder>() {

    class BadgePreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.ivBadgePreview)
    }

    /**
     * previews is read live, so edits to it show only after a notify call.
     */
    override fun getItemCount() = previews.size

    override fun onBindViewHolder(viewHolder: BadgePreviewViewHolder, position: Int) {
        val bitmap = previews[position]
        viewHolder.imageView.setImageBitmap(bitmap)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BadgePreviewViewHolder {
        return BadgePreviewViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.cl_badge_preview_slider_item,
                viewGroup,
                false
            )
        )
    }
}
