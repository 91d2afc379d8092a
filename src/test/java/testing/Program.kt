package testing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppComponent
import app.BaseApplication
import kotlinx.coroutines.runBlocking

/** The component of the app that Robolectric started from the manifest. */
val component: AppComponent
    get() = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).component

/** Signs in with the stand-in server's event code and downloads every page of messages. */
fun signInAndDownload() = runBlocking {
    SignedIn.signIn()
    while (component.messagesRepository.updateData() > 0) Unit
}
