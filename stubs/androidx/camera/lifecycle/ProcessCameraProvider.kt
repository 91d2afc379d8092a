// Stand-in for CameraX's ProcessCameraProvider and the device's cameras (Robolectric has no camera
// that delivers frames). It has a back camera with a flash and a front camera without one; while a
// camera is bound and its owner is started it feeds the bound ImageAnalysis analyzer a frame every
// 100 ms, the greyscale (Y plane) of the image file named by the setting camera.image.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.imageio.ImageIO

class ProcessCameraProvider private constructor() {

    /** A camera of the device; the torch state is kept across binds, as the device keeps it. */
    class DeviceCamera(val lens: Int, private val flash: Boolean) : Camera, CameraInfo, CameraControl {
        val torch = MutableLiveData(TorchState.OFF)
        override fun getCameraControl(): CameraControl = this
        override fun getCameraInfo(): CameraInfo = this
        override fun getExtendedConfig(): CameraConfig = throw UnsupportedOperationException()
        /**
         * Always 0 here, whereas CameraX reports the sensor's real orientation.
         */
        override fun getSensorRotationDegrees(): Int = 0
        override fun getSensorRotationDegrees(relativeRotation: Int): Int = 0
        override fun hasFlashUnit(): Boolean = flash
        override fun getTorchState(): MutableLiveData<Int> = torch
        override fun getZoomState() = throw UnsupportedOperationException()
        override fun getExposureState(): ExposureState = throw UnsupportedOperationException()
        override fun getCameraState() = throw UnsupportedOperationException()
        override fun getImplementationType(): String = CameraInfo.IMPLEMENTATION_TYPE_UNKNOWN
        override fun getCameraSelector(): CameraSelector = CameraSelector.Builder().requireLensFacing(lens).build()
        /**
         * Without a flash unit this returns a completed future and leaves the torch state as it
         * was, unlike CameraX, which fails the future.
         */
        override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
            if (flash) this.torch.postValue(if (torch) TorchState.ON else TorchState.OFF)
            return Futures.immediateFuture(null)
        }
        override fun startFocusAndMetering(action: FocusMeteringAction) = throw UnsupportedOperationException()
        override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setZoomRatio(ratio: Float): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = Futures.immediateFuture(value)
    }

    private val cameras = listOf(
        DeviceCamera(CameraSelector.LENS_FACING_BACK, flash = true),
        DeviceCamera(CameraSelector.LENS_FACING_FRONT, flash = false),
    )
    private val sensor = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera").apply { isDaemon = true } }
    private var streaming: ScheduledFuture<*>? = null

    /** The camera last bound, or null. */
    @Volatile
    var boundCamera: DeviceCamera? = null
        private set

    fun hasCamera(cameraSelector: CameraSelector): Boolean = cameras.any { it.lens == cameraSelector.lensFacing }

    fun unbindAll() {
        streaming?.cancel(false)
        streaming = null
        boundCamera = null
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        // A selector that no camera matches ends in NoSuchElementException from first(), where
        // CameraX throws IllegalArgumentException.
        val camera = cameras.first { it.lens == cameraSelector.lensFacing }
        boundCamera = camera
        val analysis = useCases.filterIsInstance<ImageAnalysis>().firstOrNull() ?: return camera
        val analyzer = analysis.field<ImageAnalysis.Analyzer>("mSubscribedAnalyzer") ?: return camera
        val executor = analysis.field<Executor>("mSubscribedAnalyzerExecutor") ?: return camera
        val busy = AtomicBoolean(false)
        streaming = sensor.scheduleWithFixedDelay({
            val started = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            // Only the latest frame is kept: none is taken while the analyzer still holds one.
            val frame = if (started && busy.compareAndSet(false, true)) readFrame { busy.set(false) } else null
            if (frame != null) executor.execute { analyzer.analyze(frame) } else if (started) busy.set(false)
        }, 100, 100, TimeUnit.MILLISECONDS)
        return camera
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> ImageAnalysis.field(name: String): T? =
        ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T?

    /** What the lens sees: the image file named by camera.image, as a YUV_420_888 frame. */
    private fun readFrame(onClose: () -> Unit): ImageProxy? {
        val file = System.getProperty(IMAGE_SETTING)?.let(::File)?.takeIf { it.isFile } ?: return null
        val image = ImageIO.read(file) ?: return null
        val width = image.width
        val height = image.height
        val luma = ByteArray(width * height)
        for (y in 0 until height) for (x in 0 until width) {
            val rgb = image.getRGB(x, y)
            luma[y * width + x] = (((rgb shr 16 and 0xff) * 299 + (rgb shr 8 and 0xff) * 587 + (rgb and 0xff) * 114) / 1000).toByte()
        }
        val chroma = ByteArray((width / 2) * (height / 2)) { 128.toByte() }
        val planes = arrayOf<ImageProxy.PlaneProxy>(plane(luma, width, 1), plane(chroma, width / 2, 1), plane(chroma.copyOf(), width / 2, 1))
        val info = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = System.nanoTime()
            override fun getRotationDegrees(): Int = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }
        return object : ImageProxy {
            private var crop = Rect(0, 0, width, height)
            override fun close() = onClose()
            override fun getCropRect(): Rect = crop
            override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
            override fun getFormat(): Int = ImageFormat.YUV_420_888
            override fun getHeight(): Int = height
            override fun getWidth(): Int = width
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes
            override fun getImageInfo(): ImageInfo = info
            /**
             * No underlying media image here, unlike a CameraX frame taken from a real camera.
             */
            override fun getImage() = null
        }
    }

    private fun plane(bytes: ByteArray, rowStride: Int, pixelStride: Int) = object : ImageProxy.PlaneProxy {
        override fun getRowStride(): Int = rowStride
        override fun getPixelStride(): Int = pixelStride
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    companion object {
        /** The setting naming the image file the cameras see. */
        const val IMAGE_SETTING = "camera.image"

        /** The device's one provider, as CameraX keeps one per process. */
        val device by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(device)
    }
}
