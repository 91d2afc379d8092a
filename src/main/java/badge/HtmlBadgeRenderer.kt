/*
 * Fills an HTML badge template for one attendee. Placeholders become escaped attendee fields, the
 * multiplier, a barcode, downloaded images, a selfie or font CSS. A second pass replaces question
 * placeholders with that attendee's joined answers. Image lookups suspend, so generateHtml must
 * run in a coroutine.
 */
package badge

import app.fonts.FontFaceCssSource
import app.services.BarcodeGeneratorServiceImpl
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.question.CustomAnswer
import com.draralin.guestlist.domain.service.BarcodeGeneratorService
import kotlinx.coroutines.async

class HtmlBadgeRenderer(
  barcodeGenerator: BarcodeGeneratorServiceImpl,
  private val imageUploader: BadgeImageDownloader,
  private val cssProvider: FontFaceCssSource
) {

  private val barcodeGenerator: BarcodeGeneratorService = barcodeGenerator

  companion object {
    /**
     * Needs at least two opening braces, then text with no opening brace, then at least two
     * closing braces, as in {{fullname}}.
     */
    val PLACEHOLDER_PATTERN: Regex = Regex("[{]+[{]+[^{]+[}]+[}]")
    /**
     * Captures the word characters after question-, so {{question-42}} gives the id 42.
     */
    val QUESTION_PATTERN: Regex = Regex("\\{\\{question-(\\w*)\\}\\}")
  }

  /**
   * Attendee traits that are mapped to the template.
   */
  suspend fun generateHtml(
    template: String,
    attendee: Attendee,
    multiplier: Double
  ): String {
    var html = template

    // Matches are found once, on the template. Each replace changes every copy of that
    // placeholder, so later matches of the same text change nothing.
    PLACEHOLDER_PATTERN.findAll(html).forEach { placeholder ->
      // Strip the surrounding braces to get the placeholder key
      val key = placeholder.value.removePrefix("{{").removeSuffix("}}")
      // Keys it does not know leave html unchanged, which keeps {{question-…}} placeholders for
      // the second pass.
      html = when (key) {
        "multiplier" -> html.replace(placeholder.value, multiplier.toString())
        "fullname" -> html.replace(placeholder.value, escapeHtml(attendee.fullName))
        "firstname" -> html.replace(placeholder.value, escapeHtml(attendee.firstName))
        "lastname" -> html.replace(placeholder.value, escapeHtml(attendee.lastName))
        "email" -> html.replace(placeholder.value, escapeHtml(attendee.email))
        "headline" -> html.replace(placeholder.value, escapeHtml(attendee.headline))
        "companyname" -> html.replace(placeholder.value, escapeHtml(attendee.headline))
        "tickettype" -> html.replace(placeholder.value, escapeHtml(attendee.ticketTypeName))
        "selfie" -> handleSelfie(placeholder.value, attendee, html)
        "qr" -> html.replace(placeholder.value, barcodeGenerator.generatebase64Barcode(attendee))
        else -> if (key.startsWith("image-")) handleImage(
          placeholder.value,
          key.removePrefix("image-"),
          html
        ) else if (key == "local_css_file_content") {
          html.replace(placeholder.value, cssProvider.buildCss())
        } else {
          html
        }
      }
    }
    html = html.replace("overflow: hidden", "")

    // Rendering custom questions
    attendee.answers?.let { answer ->
      QUESTION_PATTERN.findAll(html).forEach { questionPlaceholder ->
        val id: String = questionPlaceholder.groupValues[1]
        // Answers are matched by question id. When attendee.answers is null, the fallback instead
        // blanks every question placeholder.
        val answers: List<CustomAnswer> = answer.filter { it.questionId == id }
        // Several answers are joined with ", ", and no matching answer gives an empty string.
        val answerString: String = answers.joinToString(transform = CustomAnswerTextMapper)
        html = html.replace(questionPlaceholder.value, escapeHtml(answerString))
      }
    } ?: QUESTION_PATTERN.findAll(html).forEach { questionPlaceholder ->
      html = html.replace(questionPlaceholder.value, "")
    }

    return html
  }

  /**
   * & is replaced first so the entities added by later replacements are not escaped again.
   */
  private fun escapeHtml(text: String): String =
    text.replace("&", "&amp;")
      .replace("<", "&lt;")
      .replace(">", "&gt;")
      .replace("\"", "&quot;")
      .replace("'", "&#39;")

  private suspend fun handleImage(
    placeholder: String,
    imageName: String,
    html: String
  ): String {

    val imageString = imageUploader.getImageString(imageName)
    return html.replace(placeholder, imageString)
  }

  private suspend fun handleSelfie(
    placeholder: String,
    attendee: Attendee,
    html: String
  ): String {

    // Runs SelfieImageLoader in the downloader's scope and awaits it. A result that is not a
    // String fails the cast.
    val imageString =
      imageUploader.scope.async(
        block = SelfieImageLoader(imageUploader, attendee)
      )
        .await() as String
    return html.replace(placeholder, imageString)
  }
}
