package com.draralin.guestlist.presentation.common.models.printer

import android.content.Context
import androidx.annotation.StringRes
import com.draralin.guestlist.android.R

/** A printer device setting: its current value, the text shown for it, and what kind it is. */
data class PrinterOption(
    var value: Any,
    val message: String,
    val valueType: ValueType,
    val optionType: OptionType
) {
    fun getOptionTitle(context: Context): String = context.getString(optionType.title)

    fun getDisplayText(): String = message
}

enum class OptionType(@StringRes val title: Int) {
    CUTTER(R.string.printer_option_cutter)
}

enum class ValueType {
    BOOLEAN
}
