/*
 * Drives a barcode-scanning login screen that sits inside a parent fragment owning the camera
 * preview. Button taps go to a BarcodeScanningViewModel scoped to that parent, so both fragments
 * share one instance. This fragment must therefore be a child fragment, or requireParentFragment
 * throws on first access. Screen updates come from observer classes handed this fragment, each
 * started with launchOnViewLifecycle in onViewCreated, plus a direct collection of
 * canSwitchCamera.
 */
package com.draralin.guestlist.presentation.features.scanner.login

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.elnetec.viewbinding.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentLorsaTiaBinding
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel
import dagger.hilt.android.AndroidEntryPoint
import lorsatia.AuthStateObserver
import lorsatia.BarcodeRecognizedObserver
import lorsatia.FlashStateObserver
import lorsatia.FlashVisibilityObserver
import lorsatia.LoadingStateObserver
import utils.launchOnViewLifecycle

@AndroidEntryPoint
class LorsaTiaFragment : Hilt_LorsaTiaFragment(0) {

  val binding by viewBinding(FragmentLorsaTiaBinding::bind)
  val viewModel: LorsaTiaViewModel by viewModels()

  // Shared with the parent fragment that hosts the camera preview
  val barcodeViewModel: BarcodeScanningViewModel by viewModels({ requireParentFragment() })

  /**
   * Both the close button and cancelling the dialog, by back press or tapping outside, call
   * resumeScanning on the shared view model, so either way of leaving it resumes scanning.
   */
  fun showErrorDialog(title: String, message: String) {
    MaterialAlertDialogBuilder(requireContext())
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(R.string.error_dialog_close) { _, _ -> barcodeViewModel.resumeScanning() }
      .setOnCancelListener { barcodeViewModel.resumeScanning() }
      .create()
      .show()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Keeps the toolbar below the system bars
    ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { toolbar, insets ->
      toolbar.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
      // Returning the insets unconsumed lets other views still apply them.
      insets
    }
    // Routing through the back dispatcher runs any registered back callbacks, the same as a system
    // back press.
    binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    binding.flashBt.setOnClickListener { barcodeViewModel.toggleFlash() }
    binding.switchCameraBt.setOnClickListener { barcodeViewModel.switchCamera() }
    // The loading overlay shows only while signing in; any other state hides it.
    launchOnViewLifecycle { LoadingStateObserver(this@LorsaTiaFragment).observe() }
    launchOnViewLifecycle { FlashStateObserver(this@LorsaTiaFragment).observe() }
    // The flash button is hidden rather than disabled on cameras without a flash.
    launchOnViewLifecycle { FlashVisibilityObserver(this@LorsaTiaFragment).observe() }
    // Visibility follows each emitted value, so the button shows or hides whenever the shared view
    // model changes canSwitchCamera.
    launchOnViewLifecycle {
      barcodeViewModel.canSwitchCamera.collect { canSwitch -> binding.switchCameraBt.isVisible = canSwitch }
    }
    launchOnViewLifecycle { AuthStateObserver(this@LorsaTiaFragment).observe() }
    launchOnViewLifecycle { BarcodeRecognizedObserver(this@LorsaTiaFragment).observe() }
  }
}
