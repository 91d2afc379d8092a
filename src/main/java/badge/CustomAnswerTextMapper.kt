/*
 * Maps a custom answer to its answer text so answers can be joined into one string.
 */
package badge

import com.draralin.guestlist.domain.models.question.CustomAnswer

object CustomAnswerTextMapper : Function1<CustomAnswer,String>{
  override fun invoke(p1: CustomAnswer): String {
    return p1.answer
  }

}
