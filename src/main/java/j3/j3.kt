/*
 * Turns location callbacks into a channel result: a fix becomes a map of latitude, longitude and
 * an epoch-millisecond timestamp, a null fix answers null, and an error sends its enum name and
 * description.
 */
package j3

import android.location.Location

/** Position callbacks answering result: onPositionChanged a position, onError an error. */
class PositionCallbacks(@JvmField val result: p7.Result) {
    fun onPositionChanged(location: Location?) = result.success(
        location?.let { mapOf("latitude" to it.latitude, "longitude" to it.longitude, "timestamp" to it.time) }
    )

    fun onError(error: k3.ErrorCodes) = result.error(error.toString(), error.toDescription(), null)
}
