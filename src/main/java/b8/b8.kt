/*
 * Fetches the CameraManager system service on the first get through a lazy delegate and returns
 * that same instance afterwards.
 */
package b8

import android.content.Context
import android.hardware.camera2.CameraManager

/** Lazy holder of the CameraManager service. */
class CameraManagerProvider(@JvmField val context: Context) {
    private val manager by lazy { context.getSystemService(CameraManager::class.java) }

    fun get(): Any? = manager
}
