package e5

/** LocationSettingsResponse. */
class LocationSettingsResponse(@JvmField val a: LocationSettingsResult)

/** LocationSettingsResult: X the location states, if known. */
class LocationSettingsResult(@JvmField val X: LocationSettingsStates?)

/** LocationSettingsStates: W GPS usable, X network usable. */
class LocationSettingsStates(@JvmField val W: Boolean, @JvmField val X: Boolean)
