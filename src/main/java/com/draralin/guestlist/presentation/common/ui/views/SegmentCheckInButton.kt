/*
 * A two-segment check-in/check-out toggle that moves a backgroundSelected indicator between two
 * labels by editing ConstraintSets under an animated LayoutTransition. A tap never changes the
 * state itself. It only reports the requested state to onStateChangeListener, and the owner must
 * then assign currentState to move the indicator. Each state change is a two-step slide: first one
 * outer edge is pinned to the parent, then after 150 ms the inner edge is pinned to the chosen
 * label. The label colors cross-fade over the same 150 ms.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.ViewSegmentCheckInButtonBinding

class SegmentCheckInButton : ConstraintLayout {

    /**
     * Built on first access, which is the click-listener setup after inflate; an earlier access
     * would find no children and throw from BindSegmentCheckInButton.
     */
    private val binding: ViewSegmentCheckInButtonBinding by lazy { BindSegmentCheckInButton(this) }

    /**
     * Equal assignments are ignored, so setting CheckIn before any change leaves the inflated
     * layout as it is.
     */
    var currentState: CheckInState = CheckInState.CheckIn
        set(value) {
            if (field != value) {
                field = value
                if (value == CheckInState.CheckIn) {
                    val constraintSet = ConstraintSet()
                    // clone copies the current constraints, so only the START edge changes. Coming
                    // from CheckOut, END is still on the parent end, so the indicator first widens
                    // to full width.
                    constraintSet.clone(this)
                    constraintSet.connect(
                        binding.backgroundSelected.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    constraintSet.applyTo(this)

                    // The second edge is connected once the layout transition duration has passed
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Reuses the same ConstraintSet, so applyTo keeps the parent START link
                        // and adds END to checkIn, shrinking the indicator onto the check-in
                        // label.
                        alignIndicatorEndToCheckIn(constraintSet, this)
                    }, 150L)

                    // The colors start together with the first constraint step and last as long as
                    // the layout transition.
                    animateTextColorToGray(binding.checkOut)
                    animateTextColorToDark(binding.checkIn)
                } else {
                    val constraintSet = ConstraintSet()
                    // Mirror of the CheckIn branch: END is moved to the parent end first, so the
                    // indicator widens before its START is pinned to checkOut.
                    constraintSet.clone(this)
                    constraintSet.connect(
                        binding.backgroundSelected.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    constraintSet.applyTo(this)

                    // The second edge is connected once the layout transition duration has passed
                    Handler(Looper.getMainLooper()).postDelayed({
                        alignIndicatorStartToCheckOut(constraintSet, this)
                    }, 150L)

                    animateTextColorToGray(binding.checkIn)
                    animateTextColorToDark(binding.checkOut)
                }
            }
        }

    enum class CheckInState {
        CheckIn, CheckOut
    }

    /**
     * Receives the requested state on a tap; while it is null, taps have no effect.
     */
    var onStateChangeListener: ((state: CheckInState) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // CHANGING makes the bounds changes caused by applyTo animate; its 150 ms duration matches
        // the delays and the color animations.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.setDuration(150L)
        // The layout must be attached to this view before the binding below is first read.
        LayoutInflater.from(context).inflate(R.layout.view_segment_check_in_button, this, true)

        binding.checkIn.setOnClickListener {
            // A tap on the already selected label is ignored, so the listener only hears about
            // real changes.
            if (currentState == CheckInState.CheckOut) {
                onStateChangeListener?.invoke(CheckInState.CheckIn)
            }
        }
        binding.checkOut.setOnClickListener {
            if (currentState == CheckInState.CheckIn) {
                onStateChangeListener?.invoke(CheckInState.CheckOut)
            }
        }
    }

    companion object {

        /**
         * Companion helpers take the view as a parameter and, being in the same class, can still
         * read its private binding.
         */
        private fun alignIndicatorEndToCheckIn(
            constraintSet: ConstraintSet, segmentCheckInButton: SegmentCheckInButton
        ) {
            constraintSet.connect(
                segmentCheckInButton.binding.backgroundSelected.id,
                ConstraintSet.END,
                segmentCheckInButton.binding.checkIn.id,
                ConstraintSet.END
            )
            constraintSet.applyTo(segmentCheckInButton)
        }

        private fun alignIndicatorStartToCheckOut(
            constraintSet: ConstraintSet, segmentCheckInButton: SegmentCheckInButton
        ) {
            constraintSet.connect(
                segmentCheckInButton.binding.backgroundSelected.id,
                ConstraintSet.START,
                segmentCheckInButton.binding.checkOut.id,
                ConstraintSet.START
            )
            constraintSet.applyTo(segmentCheckInButton)
        }

    }

    /**
     * ObjectAnimator drives setTextColor through the "textColor" property. ArgbEvaluator blends
     * each color channel, because interpolating the packed int directly would pass through
     * unrelated colors.
     */
    fun animateTextColorToDark(textView: TextView) {
        ObjectAnimator.ofInt(
            textView, "textColor", textView.currentTextColor, ContextCompat.getColor(
                context, R.color.gray_900
            )
        ).apply {
            setEvaluator(ArgbEvaluator())

            duration = 150L
            start()
        }
    }

    /**
     * Same animation as animateTextColorToDark, ending at french_gray.
     */
    fun animateTextColorToGray(textView: TextView) {
        ObjectAnimator.ofInt(
            textView, "textColor", textView.currentTextColor, ContextCompat.getColor(
                context, R.color.french_gray
            )
        ).apply {
            setEvaluator(ArgbEvaluator())

            duration = 150L
            start()
        }
    }

}
