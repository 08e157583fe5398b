package l3

import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/** Location client: h starts GPS updates to listener X at the interval given; f the interval it keeps. */
class LocationClient(@JvmField val W: LocationManager, @JvmField val X: LocationListener, @JvmField val f: Any?) {
    fun h(interval: Any?) =
        W.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval as Long, 0f, X, Looper.getMainLooper())
}
