package e5

/** LocationSettingsResponse. */
class LocationSettingsResponse(@JvmField val result: LocationSettingsResult)

/** LocationSettingsResult: X the location states, if known. */
class LocationSettingsResult(@JvmField val locationSettingsStates: LocationSettingsStates?)

/** LocationSettingsStates: W GPS usable, X network usable. */
class LocationSettingsStates(@JvmField val isGpsUsable: Boolean, @JvmField val isNetworkLocationUsable: Boolean)
