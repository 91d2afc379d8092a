package badge

import app.fonts.FontFaceCssSource
import app.services.BarcodeGeneratorServiceImpl
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.question.CustomAnswer
import com.draralin.guestlist.domain.service.BarcodeGeneratorService
import kotlinx.coroutines.async
import wg.n_2
import wg.r_2

class HtmlBadgeRenderer(
  barcodeGenerator: BarcodeGeneratorServiceImpl,
  private val imageUploader: BadgeImageDownloader,
  private val cssProvider: FontFaceCssSource
) {

  private val barcodeGenerator: BarcodeGeneratorService = barcodeGenerator

  companion object {
    val PLACEHOLDER_PATTERN: Regex = Regex("[{]+[{]+[^{]+[}]+[}]")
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

    PLACEHOLDER_PATTERN.findAll(html).forEach { placeholder ->
      // Strip the surrounding braces to get the placeholder key
      val key = r_2.u2("}}", r_2.t2("{{", placeholder.value))
      html = when (key) {
        "multiplier" -> n_2.a2(html, placeholder.value, multiplier.toString())
        "fullname" -> n_2.a2(html, placeholder.value, attendee.fullName)
        "firstname" -> n_2.a2(html, placeholder.value, attendee.firstName)
        "lastname" -> n_2.a2(html, placeholder.value, attendee.lastName)
        "email" -> n_2.a2(html, placeholder.value, attendee.email)
        "headline" -> n_2.a2(html, placeholder.value, attendee.headline)
        "companyname" -> n_2.a2(html, placeholder.value, attendee.headline)
        "tickettype" -> n_2.a2(html, placeholder.value, attendee.ticketTypeName)
        "selfie" -> handleSelfie(placeholder.value, attendee, html)
        "qr" -> n_2.a2(html, placeholder.value, barcodeGenerator.generatebase64Barcode(attendee))
        else -> if (n_2.c2(key, "image-", false)) handleImage(
          placeholder.value,
          key,
          html
        ) else if (key == "local_css_file_content") {
          n_2.a2(html, placeholder.value, cssProvider.getCssContent())
        } else {
          html
        }
      }
    }
    html = n_2.a2(html, "overflow: hidden", "")

    // Rendering custom questions
    attendee.answers?.let { answer ->
      QUESTION_PATTERN.findAll(html).forEach { questionPlaceholder ->
        val id: String = questionPlaceholder.groupValues[1]
        val answers: List<CustomAnswer> = answer.filter { it.questionId == id }
        val answerString: String = answers.joinToString(transform = CustomAnswerTextMapper)
        html = n_2.a2(html, questionPlaceholder.value, answerString)
      }
    } ?: QUESTION_PATTERN.findAll(html).forEach { questionPlaceholder ->
      html = n_2.a2(html, questionPlaceholder.value, "")
    }

    return html
  }

  private suspend fun handleImage(
    placeholder: String,
    imageName: String,
    html: String
  ): String {

    val imageString = imageUploader.getImageString(imageName)
    return n_2.a2(html, placeholder, imageString)
  }

  private suspend fun handleSelfie(
    placeholder: String,
    attendee: Attendee,
    html: String
  ): String {

    val imageString =
      imageUploader.scope.async(
        block = SelfieImageLoader(imageUploader, attendee)
      )
        .await() as String
    return n_2.a2(html, placeholder, imageString)
  }
}
