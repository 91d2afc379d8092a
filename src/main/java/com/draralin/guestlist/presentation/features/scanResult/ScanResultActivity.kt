/*
 * Shows a full-screen result for a guest scan. A caller starts it through Launcher.start with a
 * ScanResultState and optional attendee and description extras, and onCreate reads them back under
 * the same keys. The state picks the background colour, icon, title and sometimes a description,
 * while attendee data fills the name, ticket type and avatar views. Only a check-in reports
 * RESULT_OK to the caller. The screen closes itself after four seconds or when the close button is
 * pressed, and it logs a screen view through the view model's analytics service.
 */
package com.draralin.guestlist.presentation.features.scanResult

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.ActivityScanResultBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.common.models.AttendeeParcelable
import extensions.loadAvatar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanResultActivity : BaseActivity(0) {
    companion object Launcher {
        /**
         * Packs the arguments as extras under the keys "state", "attendee" and "description".
         * onCreate reads these same keys, so renaming a key on one side only breaks the screen.
         * The enum is stored as a Serializable and the attendee as a Parcelable, and a null
         * attendee or description reads back as null.
         */
        fun start(
            activity: Activity,
            state: ScanResultState,
            attendee: AttendeeParcelable? = null,
            description: String? = null,
        ) {
            activity.startActivity(Intent(activity, ScanResultActivity::class.java).apply {
                putExtra(
                    "state",
                    state
                )
                putExtra(
                    "attendee",
                    attendee
                )
                putExtra("description", description)
            })
        }
    }

    private val viewModel: ScanResultViewModel by viewModels()

    private val binding by viewBinding(ActivityScanResultBinding::inflate)

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The attendee and description views start hidden, and each later step reveals only what
        // the state needs. A branch that never makes tvDescription visible therefore leaves it
        // hidden.
        binding.tvDescription.isVisible = false
        binding.ivAttendee.isVisible = false
        binding.tvAttendeeFullName.isVisible = false
        binding.tvRegistrationType.isVisible = false

        // Setting a listener replaces the root view's default inset handling. Returning the insets
        // unchanged means the root itself applies no padding from them.
        binding.root.setOnApplyWindowInsetsListener { _, insets -> insets }

        binding.btnClose.setOnClickListener { finish() }

        // The attendee is optional. Without it, these views keep their layout text, but the
        // visibility step below still shows them for every state except INVALID_BARCODE.
        intent.getParcelableExtra<AttendeeParcelable>("attendee")?.mapToDomain()?.let {
            binding.tvAttendeeFullName.text = it.fullName
            binding.tvRegistrationType.text = it.ticketTypeName
            binding.ivAttendee.loadAvatar(it)
        }

        // A missing state, or an extra of another type, fails the as? cast and throws, so every
        // launch must pass a state.
        val state = intent.getSerializableExtra("state") as? ScanResultState
            ?: throw IllegalArgumentException("Null state in `ScanResultActivity`")
        val description = intent.getStringExtra("description")

        if (state != ScanResultState.INVALID_BARCODE) {
            binding.ivAttendee.isVisible = true
            binding.tvAttendeeFullName.isVisible = true
            binding.tvRegistrationType.isVisible = true
        }


        with(binding) {
            when (state) {
                ScanResultState.CHECKED_IN -> {
                    // This is the only branch that sets a result. For every other state the caller
                    // receives Android's default RESULT_CANCELED.
                    setResult(Activity.RESULT_OK)
                    container.setBackgroundColor(getColor(R.color.green_400))
                    ivCheckIcon.setImageResource(R.drawable.ic_check_40_white)
                    tvTitle.text = getString(R.string.checked_in)
                }

                ScanResultState.CHECKED_OUT -> {
                    container.setBackgroundColor(getColor(R.color.mustard_brown))
                    ivCheckIcon.setImageResource(R.drawable.ic_close_40_white)
                    tvTitle.text = getString(R.string.checked_out)
                }

                ScanResultState.ALREADY_SCANNED -> {
                    container.setBackgroundColor(getColor(R.color.yellow_300))
                    ivCheckIcon.setImageResource(R.drawable.ic_already_scanned_40_white)
                    tvTitle.text = getString(R.string.already_scanned)
                }

                ScanResultState.ACCESS_DENIED -> {
                    container.setBackgroundColor(getColor(R.color.ku_crimson))
                    ivCheckIcon.setImageResource(R.drawable.ic_close_40_white)
                    tvTitle.text = getString(R.string.access_denied)
                }

                ScanResultState.INVALID_BARCODE -> {
                    container.setBackgroundColor(getColor(R.color.ku_crimson))
                    ivCheckIcon.setImageResource(R.drawable.ic_close_40_white)
                    tvTitle.text = getString(R.string.unable_to_read_code)
                    // Only this state shows the caller's description, and a null extra becomes an
                    // empty string.
                    tvDescription.text = description.orEmpty()
                    tvTitle.isVisible = true
                    tvDescription.isVisible = true
                }

                ScanResultState.PRINTER_ERROR -> {
                    container.setBackgroundColor(getColor(R.color.ku_crimson))
                    ivCheckIcon.setImageResource(R.drawable.ic_close_40_white)
                    tvTitle.text = getString(R.string.print_failed)
                }

                ScanResultState.DEVICE_OFFLINE -> {
                    container.setBackgroundColor(getColor(R.color.crayola))
                    ivCheckIcon.setImageResource(R.drawable.ic_device_offline)
                    tvTitle.text = getString(R.string.device_offline)
                    tvDescription.text =
                        getString(R.string.check_in_is_not_possible_because_connection_issue)
                    tvTitle.isVisible = true
                    tvDescription.isVisible = true
                }

                ScanResultState.ATTENDEE_BLOCKED -> {
                    container.setBackgroundColor(getColor(R.color.ku_crimson))
                    ivCheckIcon.setImageResource(R.drawable.ic_close_40_white)
                    // Blocked and refunded attendees share this title and differ only in their
                    // description text.
                    tvTitle.text = getString(R.string.invalid_barcode)
                    tvDescription.text =
                        getString(R.string.the_attendee_has_been_blocked_from_attending_the_event)
                    tvDescription.isVisible = true
                }

                ScanResultState.ATTENDEE_HAS_REFUNDED_TICKET -> {
                    container.setBackgroundColor(getColor(R.color.ku_crimson))
                    ivCheckIcon.setImageResource(R.drawable.ic_close_40_white)
                    tvTitle.text = getString(R.string.invalid_barcode)
                    tvDescription.text =
                        getString(R.string.the_attendee_ticket_has_been_refunded)
                    tvDescription.isVisible = true
                }

                ScanResultState.FULL_ROOM -> {
                    container.setBackgroundColor(getColor(R.color.ku_crimson))
                    ivCheckIcon.setImageResource(R.drawable.ic_close_40_white)
                    tvTitle.text = getString(R.string.this_room_is_full)
                    tvDescription.text =
                        getString(R.string.check_in_is_not_possible_because_room_is_full)
                    tvDescription.isVisible = true
                }
            }

        }

        // Close the result screen automatically after a short delay
        lifecycleScope.launch {
            // Waits 4000 ms. The coroutine belongs to lifecycleScope, so it is cancelled if the
            // activity is destroyed sooner, for example through the close button. A recreated
            // activity starts a new four-second timer.
            delay(4000)
            finish()
        }

        // Runs on every onCreate, so a recreated screen records another view.
        viewModel.analytics.trackScreen(AnalyticsScreen.CheckInOutResult)
    }

    /**
     * Each constant has its own branch in the when inside onCreate, so a new constant needs a
     * matching branch there.
     */
    enum class ScanResultState {
        CHECKED_IN,
        CHECKED_OUT,
        ALREADY_SCANNED,
        ACCESS_DENIED,
        INVALID_BARCODE,
        PRINTER_ERROR,
        DEVICE_OFFLINE,
        ATTENDEE_BLOCKED,
        ATTENDEE_HAS_REFUNDED_TICKET,
        FULL_ROOM,
    }
    // endregion
}
