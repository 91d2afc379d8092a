/*
 * Camera requests, each handled by its own branch in CameraActionCollector.
 */
package barcodescanner

sealed class CameraAction {
    object ToggleFlash : CameraAction()
    object OpenCameraOptions : CameraAction()
    object Close : CameraAction()
    object Retry : CameraAction()
}
