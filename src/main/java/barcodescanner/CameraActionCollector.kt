/*
 * Carries out each CameraAction it receives on the fragment's camera and UI. Toggling the torch
 * reads the current torch state, flips it, and writes the same flag into scanningPaused. Opening
 * options builds a bottom sheet whose front and rear buttons appear only when the provider reports
 * that camera. Close and Retry hand off to the fragment.
 */
package barcodescanner

import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment
import dalleLix.PrinterClickListener
import kotlinx.coroutines.flow.FlowCollector
import listeners.CameraOptionClickListener

class CameraActionCollector(
    private val fragment: BarcodeScanningFragment
) : FlowCollector<CameraAction> {

    override suspend fun emit(value: CameraAction) {
        when (value) {
            CameraAction.ToggleFlash -> {
                // With no bound camera there is nothing to toggle, so the action is dropped.
                val cam = fragment.camera ?: return
                // Turn the torch on unless it is currently on
                val enableTorch = cam.cameraInfo.torchState.value != TorchState.ON
                fragment.viewModel.scanningPaused.value = enableTorch
                cam.cameraControl.enableTorch(enableTorch)
            }
            CameraAction.Close -> fragment.selectCamera()
            CameraAction.OpenCameraOptions -> {
                val bottomSheetDialog = BottomSheetDialog(fragment.requireContext())

                // Both buttons are looked up inside this layout, so it is set first.
                bottomSheetDialog.setContentView(R.layout.view_camera_options_dialog)
                val frontCameraButton = bottomSheetDialog.findViewById<TextView>(R.id.frontCameraBt)
                // If the layout lacks the button, this step is skipped instead of failing.
                frontCameraButton?.let { button ->
                    val provider = fragment.cameraProvider
                    // Only offer cameras the device actually has
                    button.visibility = if (provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    button.setOnClickListener(
                        PrinterClickListener(3, fragment, bottomSheetDialog)
                    )
                }
                val rearCameraButton = bottomSheetDialog.findViewById<TextView>(R.id.backCameraBt)
                rearCameraButton?.let { button ->
                    val provider = fragment.cameraProvider
                    button.visibility = if (provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    button.setOnClickListener(
                        CameraOptionClickListener(
                            3,
                            fragment,
                            bottomSheetDialog
                        )
                    )
                }

                // Shown only after both buttons have their visibility and click handlers set.
                bottomSheetDialog.show()
            }
            CameraAction.Retry -> fragment.bindCameraUseCases()
        }
    }
}
