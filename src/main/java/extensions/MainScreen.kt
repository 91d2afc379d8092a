package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import utils.getVersionCode

/** Runs the block when a drawer opens. */
class DrawerListenerAdapter(private val onOpened: () -> Unit) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) = onOpened()
}

/** Starts an observer in the owner's lifecycle scope; it ends when the owner is destroyed. */
object ObserverLauncher {
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)
}

/** The installed build's version code. */
val Context.buildVersion: Long get() = getVersionCode()

/** A dialog whose one button runs onConfirm; it is shown by the caller. */
fun Activity.createConfirmDialog(
    title: String,
    message: String,
    confirmLabel: String,
    onConfirm: () -> Unit
): AlertDialog = MaterialAlertDialogBuilder(this)
    .setTitle(title)
    .setMessage(message)
    .setCancelable(false)
    .setPositiveButton(confirmLabel) { _, _ -> onConfirm() }
    .create()
