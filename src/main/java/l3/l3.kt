/*
 * Starts GPS updates on the main looper with no minimum distance, sending each fix to the stored
 * listener.
 */
package l3

import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * requestPositionUpdates starts GPS updates to locationListener at the interval given;
 * updateInterval the interval it keeps.
 */
class LocationClient(@JvmField val locationManager: LocationManager, @JvmField val locationListener: LocationListener, @JvmField val updateInterval: Any?) {
    /**
     * The interval is in milliseconds and must be a Long; anything else fails the cast.
     */
    fun requestPositionUpdates(interval: Any?) =
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval as Long, 0f, locationListener, Looper.getMainLooper())
}
