package b8

import android.content.Context
import android.hardware.camera2.CameraManager

/** Lazy holder of the CameraManager service. */
class CameraManagerProvider(@JvmField val W: Context) {
    private val manager by lazy { W.getSystemService(CameraManager::class.java) }

    fun get(): Any? = manager
}
