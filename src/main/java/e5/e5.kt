package e5

/** LocationSettingsResponse. */
class d_2(@JvmField val a: LocationSettingsResult)

/** LocationSettingsResult: X the location states, if known. */
class LocationSettingsResult(@JvmField val X: f?)

/** LocationSettingsStates: W GPS usable, X network usable. */
class f(@JvmField val W: Boolean, @JvmField val X: Boolean)
