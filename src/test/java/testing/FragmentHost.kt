package testing

import androidx.fragment.app.Fragment
import base.BaseActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** A plain activity of the program's kind (joined to the component) that shows one fragment. */
class FragmentHost : BaseActivity()

/** Starts a FragmentHost, shows the fragment in it and lets the main looper run. */
fun <T : Fragment> showInHost(fragment: T): T {
    val host = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    ShadowLooper.idleMainLooper()
    return fragment
}
