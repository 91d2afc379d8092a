/*
 * Hosts a camera screen that reads QR codes and places a mode-specific child page in the content
 * area. On each resume it asks for camera permission. Once granted, it fetches the camera provider
 * and binds a preview and an analysis stream, and each frame is decoded with ZXing on one
 * background thread. Reading is gated by the view model's isScanning flag. A decoded text goes to
 * barcodeRecognized, which stops further reads until a later bindCameraUseCases call resumes
 * scanning. selectCamera flips the lens and rebinds.
 */
package com.draralin.guestlist.presentation.features.scanner.base

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import barcodescanner.ObserveCameraActions
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.ActivityBarcodeScanningBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.scanning.KioskScanningFragment
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaFragment
import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.isLandscape
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@AndroidEntryPoint
class BarcodeScanningFragment : Hilt_BarcodeScanningFragment(R.layout.activity_barcode_scanning) {

    @Keep
    enum class ScanningType {
        LOGIN,
        CHECK_IN,
        SEGMENT_CHECK_IN,
        KIOSK
    }

    private val binding by viewBinding(ActivityBarcodeScanningBinding::bind)

    val viewModel: BarcodeScanningViewModel by viewModels()


    private val screenArgs: BarcodeScanningArgs by navArgs()

    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.values.all { it }) {
                val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                // The listener runs on the main executor because CameraX requires bindToLifecycle
                // to be called on the main thread.
                cameraProviderFuture.addListener({
                    cameraProvider = cameraProviderFuture.get()
                    bindCameraUseCases()
                }, ContextCompat.getMainExecutor(requireContext()))
            }
        }

    private lateinit var cameraExecutor: ExecutorService
    /**
     * This is set only after permission is granted. Calling bindCameraUseCases or selectCamera
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var cameraProvider: ProcessCameraProvider
    var camera: Camera? = null
    var lensFacing = CameraSelector.LENS_FACING_BACK

    private var scaleX: Float = 0f
    private var scaleY: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single thread runs every analyzer call, so frames are decoded one at a time. It is
        // shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // A recreated fragment gets its page back from the saved state, so it is added only once.
        if (savedInstanceState == null) childFragmentManager.commit {
            setReorderingAllowed(true)
            when (screenArgs.scanningType) {
                ScanningType.LOGIN -> {
                    // Only the login mode records a screen view here.
                    add(R.id.contentFragment, LorsaTiaFragment::class.java, null)
                    viewModel.analytics.trackScreen(AnalyticsScreen.LoginWithQR)
                }
                // Only this mode passes this fragment's own arguments on to its child page; the
                // other modes pass null.
                ScanningType.SEGMENT_CHECK_IN -> add(
                    R.id.contentFragment,
                    SegmentScanningFragment::class.java,
                    arguments
                )
                ScanningType.CHECK_IN -> add(
                    R.id.contentFragment,
                    AttendeeScanningFragment::class.java,
                    null
                )
                ScanningType.KIOSK -> add(
                    R.id.contentFragment,
                    KioskScanningFragment::class.java,
                    null
                )
                else -> throw IllegalArgumentException("Invalid scanning type")
            }
        }

        lifecycleScope.launch { ObserveCameraActions(this@BarcodeScanningFragment)() }

    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen asks again and rebinds the camera
        // once permission is granted.
        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
    }

    fun bindCameraUseCases() {
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        val preview =
            Preview.Builder().build().apply { setSurfaceProvider(binding.previewView.surfaceProvider) }

        // This clears use cases left from an earlier call, such as before a lens switch, so that
        // only the new preview and analysis stay bound.
        cameraProvider.unbindAll()
        val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

        // With KEEP_ONLY_LATEST, CameraX delivers the next frame only after this one is closed.
        // The close call therefore runs whether or not a code was read.
        imageAnalysis.setAnalyzer(cameraExecutor) { imageProxy ->
            if (viewModel.isScanning) readBarcode(imageProxy)?.let(viewModel::barcodeRecognized)
            imageProxy.close()
        }

        camera = cameraProvider
            .bindToLifecycle(this, cameraSelector, imageAnalysis, preview)
            .also {
                // torchEnabled is set to whether the newly bound camera has a flash unit.
                viewModel.torchEnabled.value = it.cameraInfo.hasFlashUnit()
                viewModel.canSwitchCamera.value = cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) &&
                    cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                // Rebinding turns reading back on, so a lens switch or a resume also re-arms
                // scanning after a recognised code.
                viewModel.resumeScanning()

            }
    }

    fun selectCamera() {
        // The lens changes only if the other camera exists. For example, with BACK selected and a
        // front camera present, lensFacing becomes FRONT and the camera rebinds. Without a front
        // camera, the method returns and nothing is rebound.
        when (lensFacing) {
            CameraSelector.LENS_FACING_FRONT -> {
                if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                    lensFacing = CameraSelector.LENS_FACING_BACK
                } else return
            }

            else -> {
                if (cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                    lensFacing = CameraSelector.LENS_FACING_FRONT
                } else return
            }
        }

        bindCameraUseCases()
    }

    // Scale from the analysed frame size to the size of the foreground overlay
    private fun updateScaleFactors() {
        // The frame size is assumed to be 640x480, with the sides swapped by orientation. For a
        // portrait 1080x1920 overlay, scaleX = 1080/480 = 2.25 and scaleY = 1920/640 = 3.
        val frameWidth = if (requireContext().isLandscape()) 640f else 480f
        val frameHeight = if (requireContext().isLandscape()) 480f else 640f

        scaleX = binding.foregroundView.width.toFloat() / frameWidth
        scaleY = binding.foregroundView.height.toFloat() / frameHeight
    }

    /** The QR code in a frame's luminance (Y) plane, or null when the frame holds none. */
    private fun readBarcode(imageProxy: ImageProxy): String? {
        val plane = imageProxy.planes[0]
        val bytes = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
        // The row stride is used as the data width, and the crop is the image width. With a stride
        // of 512 and a width of 480, the last 32 bytes of each row are skipped as padding.
        val source = PlanarYUVLuminanceSource(
            bytes, plane.rowStride, imageProxy.height, 0, 0, imageProxy.width, imageProxy.height, false
        )
        return try {
            // ZXing signals a missing or unreadable code with ReaderException, which becomes null,
            // so the analyzer skips that frame.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }
}
