/*
 * Plain holders chaining a location settings response to its result and to optional states telling
 * whether GPS and network location can be used.
 */
package e5

class LocationSettingsResponse(@JvmField val result: LocationSettingsResult)

class LocationSettingsResult(@JvmField val locationSettingsStates: LocationSettingsStates?)

class LocationSettingsStates(@JvmField val isGpsUsable: Boolean, @JvmField val isNetworkLocationUsable: Boolean)
