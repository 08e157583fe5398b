package i3

/** Proxy API of the geocoder: a its registrar. */
class GeocodingProxyApi(@JvmField val a: ProxyApiRegistrar) {
    fun a() = a
}

/** ProxyApiRegistrar: c the instance manager. */
class ProxyApiRegistrar(@JvmField val c: Any?)

/** The native object made for a Dart identifier. */
class DartCreatedInstance(@JvmField val W: GeocodingProxyApi)
