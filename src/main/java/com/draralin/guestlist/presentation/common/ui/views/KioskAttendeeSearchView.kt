/*
 * A kiosk search box that reports each query change to a caller-supplied callback, keeps the clear
 * button and hint in step with the text, and builds a styled no-result message. The text watcher
 * and the editor-action handler are both given this view. Clearing empties the field, which fires
 * the registered text watcher. The chosen search option picks both the hint and the ending of the
 * no-result message, and any value other than name-and-email or email falls back to the name
 * wording.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.g2_2
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.databinding.ViewKioskAttendeeSearchBinding
import kiosk.KioskAttendeeSearchBinder
import kiosk.SearchTextAction
import kiosk.SearchTextWatcher
import extensions.EditorActionHandler
import viewbinding.ViewBindingProperty

class KioskAttendeeSearchView(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
  private val binding: ViewKioskAttendeeSearchBinding by ViewBindingProperty(KioskAttendeeSearchBinder.INSTANCE)

  var onSearchQueryChanged: ((String) -> Unit)? = null

  /**
   * Setting this refreshes the hint at once; until it is set the hint keeps whatever the layout
   * gives it, and null selects the name wording.
   */
  var searchOption: KioskMode.Settings.Search.SearchOption? = null
    set(value) {
      field = value
      binding.hintTv.text = getHintText()
    }

  init {
    // Inflates into this view first, so the child views the binding reaches below already exist.
    LayoutInflater.from(context).inflate(R.layout.view_kiosk_attendee_search, this, true)

    g2_2.w0(binding.searchEt, true)
    binding.searchEt.apply {
      addTextChangedListener(SearchTextWatcher(this@KioskAttendeeSearchView))
      setOnEditorActionListener(EditorActionHandler(this, SearchTextAction(this@KioskAttendeeSearchView, this), false))
    }
    binding.clearBt.setOnClickListener { onClearClicked() }
  }

  fun showNoResult(show: Boolean) {
    binding.noResultContainer.isVisible = show
    // When hiding, only the container is hidden and the previous message text stays in place.
    if (show) {
      val prefix = context.getString(R.string.kiosk_attendee_search_no_result_default_message_start)
      // The quotes and the spaces around them are part of the span, so a query of ann gives seven
      // characters; with a 14-character prefix the span runs from 14 to 21.
      val query = " \"${binding.searchEt.text}\" "
      val suffix = getEndPartOfNoResultMessage()

      val spannable = SpannableString("$prefix$query$suffix")

      // The quoted query is shown bold and black between the start and end parts of the message.
      spannable.setSpan(
        StyleSpan(android.graphics.Typeface.BOLD),
        prefix.length,
        prefix.length + query.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
      )

      spannable.setSpan(
        ForegroundColorSpan(context.getColor(R.color.black)),
        prefix.length,
        prefix.length + query.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
      )

      binding.noResultMessageTv.setText(spannable, TextView.BufferType.SPANNABLE)
    }
  }

  fun setCustomNoResultsText(text: String?) {
    // Null leaves the title untouched, while an empty string sets the text and hides the title.
    if (text != null) {
      binding.noResultsTitleTv.isVisible = text.isNotEmpty()
      binding.noResultsTitleTv.text = text
    }
  }

  private fun getEndPartOfNoResultMessage(): String {
    return when (searchOption) {
      KioskMode.Settings.Search.SearchOption.NAME_EMAIL -> context.getString(R.string.kiosk_attendee_search_no_result_default_message_end_name_or_email)
      KioskMode.Settings.Search.SearchOption.EMAIL -> context.getString(R.string.kiosk_attendee_search_no_result_default_message_end_email)
      else -> context.getString(R.string.kiosk_attendee_search_no_result_default_message_end_name)
    }
  }

  private fun getHintText(): String {
    return when (searchOption) {
      KioskMode.Settings.Search.SearchOption.NAME_EMAIL -> {
        resources.getString(R.string.kiosk_attendee_search_hint_email_or_name)
      }
      KioskMode.Settings.Search.SearchOption.EMAIL -> resources.getString(R.string.kiosk_attendee_search_hint_email)
      else -> resources.getString(R.string.kiosk_attendee_search_hint_name)
    }
  }

  fun onQueryTextChanged(query: String) {
    onSearchQueryChanged?.invoke(query)
    // Invisible rather than gone, so the clear button keeps its space and the field does not shift
    // when the first character is typed; whitespace-only text counts as blank.
    binding.clearBt.isInvisible = query.isBlank()
    binding.hintTv.isVisible = query.isBlank()
  }

  fun onClearClicked() {
    binding.searchEt.setText("")
  }
}
