package com.draralin.guestlist.presentation.common.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.draralin.guestlist.android.R

/**
 * An attendee row's check-in/out button: shows the action a tap takes (check in for an attendee
 * not checked in, check out for one checked in) and reports that action.
 */
class CheckInButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    enum class CheckInAction { CHECK_IN, CHECK_OUT }

    enum class CheckInState { CHECK_IN, CHECK_OUT }

    private var state = CheckInState.CHECK_IN

    fun setState(state: CheckInState) {
        this.state = state
        setText(if (state == CheckInState.CHECK_IN) R.string.check_in else R.string.check_out)
    }

    fun setOnCheckInAction(action: (CheckInAction) -> Unit) = setOnClickListener {
        action(if (state == CheckInState.CHECK_IN) CheckInAction.CHECK_IN else CheckInAction.CHECK_OUT)
    }
}
