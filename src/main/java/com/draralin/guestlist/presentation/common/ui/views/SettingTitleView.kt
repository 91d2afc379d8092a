/*
 * A single-line, end-ellipsized section title with fixed padding, background and text appearance,
 * whose text can come from the SettingTitleView styleable.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.draralin.guestlist.android.R

class SettingTitleView : AppCompatTextView {
	val pLeft: Int
	val pTopBottom: Int

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		// getDimension returns pixels as a float; toInt truncates, so 16.5 px becomes 16.
		pLeft = context.resources.getDimension(R.dimen.setting_item_padding_left).toInt()
		pTopBottom =
			context.resources.getDimension(R.dimen.setting_item_padding_top_bottom).toInt()

		val typedArray =
			context.obtainStyledAttributes(attrs, R.styleable.SettingTitleView)

		isAllCaps = false
		gravity = Gravity.START
		// Right padding is zero; only the left, top and bottom use the dimensions.
		setPadding(pLeft, pTopBottom, 0, pTopBottom)
		setBackgroundColor(context.getColor(R.color.gray_100))
		setTextAppearance(R.style.Text_16_Regular_Gray500)
		maxLines = 1
		ellipsize = TextUtils.TruncateAt.END

		// Index 0 supplies the title; when it is null, any text already set is kept.
		typedArray.getString(0)?.let {
			text = it
		}
		typedArray.recycle()
	}
}
