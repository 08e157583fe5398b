package j3

import android.location.Location

/** Position callbacks answering the result W: a a position, b an error. */
class PositionCallbacks(@JvmField val W: p7.Result) {
    fun a(location: Location?) = W.b(
        location?.let { mapOf("latitude" to it.latitude, "longitude" to it.longitude, "timestamp" to it.time) }
    )

    fun b(error: k3.ErrorCodes) = W.c(error.toString(), error.a(), null)
}
