/*
 * Sends a scanned code to the view model's sign-in use case as a SignInBody with type Scan;
 * perform suspends until the use case returns.
 */
package lorsatia

import com.draralin.guestlist.domain.models.bodies.SignInBody
import com.draralin.guestlist.domain.usecases.SignInUseCase
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaViewModel

class AuthenticationAction(
  private val model: LorsaTiaViewModel,
  private val code: String
) {

  suspend fun perform() {
    model.signInUseCase.invoke(
      SignInBody(code),
      SignInUseCase.Type.Scan
    )
  }
}
