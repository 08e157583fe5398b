/*
 * Geocoding proxy API that keeps its registrar, which pigeonRegistrar() returns;
 * DartCreatedInstance keeps the API it belongs to.
 */
package i3

/** Proxy API of the geocoder. */
class GeocodingProxyApi(@JvmField val pigeonRegistrar: ProxyApiRegistrar) {
    fun pigeonRegistrar() = pigeonRegistrar
}

class ProxyApiRegistrar(@JvmField val instanceManager: Any?)

/** The native object made for a Dart identifier. */
class DartCreatedInstance(@JvmField val api: GeocodingProxyApi)
