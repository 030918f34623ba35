package app.group.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import app.ui.base.BaseActivity

/**
 * Base activity that passes permission request results to the callbacks registered per permission
 */
abstract class PermissionActivity : BaseActivity() {

    val tag: String? = PermissionActivity::class.simpleName

    /**
     * Keyed by the permission name after its last dot, e.g. "android.permission.CAMERA" is looked
     * up as "CAMERA".
     */
    val callbacks = HashMap<String, (PermissionState) -> Unit>()

    /**
     * Returns the part after the last period ".", or the whole String if there is none
     */
    fun String.substringAfterLastDot() = substringAfterLast(".")


    /**
     * Log that the permission was granted
     */
    fun logPermissionGranted(permission: String) {

        Log.d(tag, "${permission.substringAfterLastDot()}: Permission granted")

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

    }


    /**
     * Invoke the callback stored for the first permission with the granted or denied state
     * whenever a request result has been received
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first permission of a request is examined. An interrupted request comes back
        // with both arrays empty and reports nothing, as a cancellation.
        if (permissions.isEmpty()) return
        if (
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {

            logPermissionGranted(permissions[0])

            // Permissions with no registered callback are only logged.
            callbacks[permissions[0].substringAfterLastDot()]?.invoke(PermissionState.GRANTED)

        } else {

            callbacks[permissions[0].substringAfterLastDot()]?.invoke(PermissionState.DENIED)

            Log.e(tag, "${permissions[0].substringAfterLastDot()}: Permission denied")

        }

    }

    /**
     * Possible values of the state of requesting Permissions for certain tasks
     */
    enum class PermissionState {

        /**
         * This class itself only ever reports GRANTED or DENIED.
         */
        REQUESTING,

        GRANTED,

        DENIED

    }

}
