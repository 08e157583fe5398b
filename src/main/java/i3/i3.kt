package i3

/** Proxy API of the geocoder: a its registrar. */
class a_2(@JvmField val a: ProxyApiRegistrar) {
    fun a() = a
}

/** ProxyApiRegistrar: c the instance manager. */
class ProxyApiRegistrar(@JvmField val c: Any?)

/** The native object made for a Dart identifier. */
class b_2(@JvmField val W: a_2)
