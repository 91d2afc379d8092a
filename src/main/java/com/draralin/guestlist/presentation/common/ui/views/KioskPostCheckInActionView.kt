/*
 * A clickable title-and-icon row whose enabled state swaps its colours, its icon and the callback
 * that a tap reaches. The constructor inflates the layout, sets horizontal padding, reads the
 * title from the view's XML attributes and applies the theme's selectable background for touch
 * feedback.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.draralin.guestlist.android.R
import app.databinding.KioskPostCheckInActionBinding
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import viewbinding.ViewBindingProperty

class KioskPostCheckInActionView : ConstraintLayout {
  private val binding: KioskPostCheckInActionBinding by ViewBindingProperty(PostCheckInActionBinder)

  var onEnabledClickListener: (() -> Unit)? = null
  var onDisabledClickListener: (() -> Unit)? = null

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr,
  ) {
    LayoutInflater.from(context).inflate(R.layout.view_kiosk_post_check_in_action, this, true)

    // Left and right padding of 30dp; top and bottom are left to the defaults (mask 10).
    val horizontalPaddingDp = 30f
    // Density comes from the system resources, so a density of 2.0 gives 60 pixels on each side.
    updatePadding(
      left = (Resources.getSystem().displayMetrics.density * horizontalPaddingDp).toInt(),
      right = (horizontalPaddingDp * Resources.getSystem().displayMetrics.density).toInt(),
    )

    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KioskPostCheckInActionView)
    // Index 0 is the first attribute of the styleable, and an absent title yields an empty string;
    // the array is recycled once it has been read.
    val title = typedArray.getString(0) ?: ""
    binding.titleTv.text = title
    typedArray.recycle()

    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
  }

  override fun setEnabled(enabled: Boolean) {
    if (enabled) {
      binding.titleTv.setTextColor(ContextCompat.getColor(context, R.color.base_dark))
      binding.iconIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_post_checkin_arrow_right))
      // Both branches install a click listener, so the view stays clickable when disabled and taps
      // go to the disabled callback; the callbacks are read at tap time, so they may be assigned
      // after this call.
      setOnClickListener { onEnabledClickListener?.invoke() }
    } else {
      binding.titleTv.setTextColor(ContextCompat.getColor(context, R.color.french_gray))
      binding.iconIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock_24))
      setOnClickListener { onDisabledClickListener?.invoke() }
    }
  }
}
