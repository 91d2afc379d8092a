package com.draralin.guestlist.presentation.common.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One of the guest's details on the post-check-in page (its hint names it); a blank one shows an error. */
class KioskInfoFieldView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var value: String
        get() = text.toString()
        set(value) {
            text = value
        }
}
