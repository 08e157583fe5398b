package i3

/** Proxy API of the geocoder: a its registrar. */
class GeocodingProxyApi(@JvmField val pigeonRegistrar: ProxyApiRegistrar) {
    fun a() = pigeonRegistrar
}

/** ProxyApiRegistrar: c the instance manager. */
class ProxyApiRegistrar(@JvmField val instanceManager: Any?)

/** The native object made for a Dart identifier. */
class DartCreatedInstance(@JvmField val api: GeocodingProxyApi)
