// Stand-in for RxPermissions (not served): asks the system for each permission through the
// activity's result registry and emits one Permission per name with the system's answer.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * Unlike the library's Permission, this one has no shouldShowRequestPermissionRationale field.
 */
class Permission(val name: String, val granted: Boolean)

class RxPermissions(private val activity: FragmentActivity) {

    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        permissions.filter { it !in missing }.forEach { emitter.onNext(Permission(it, true)) }
        if (missing.isEmpty()) {
            emitter.onComplete()
            return@create
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "RxPermissions#" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            missing.forEach { emitter.onNext(Permission(it, result[it] == true)) }
            emitter.onComplete()
            launcher?.unregister()
        }
        launcher.launch(missing.toTypedArray())
    }
}
