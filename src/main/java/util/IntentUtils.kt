@file:JvmName("IntentUtils")

package util

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

// Runs onGranted at once when the permission is already held; otherwise the launcher asks for it.
fun Fragment.requestPermission(launcher: ActivityResultLauncher<String>, permission: String, onGranted: (String) -> Unit) {
    if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
        onGranted(permission)
    } else {
        launcher.launch(permission)
    }
}
