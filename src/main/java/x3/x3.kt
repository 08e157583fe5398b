package x3

/** The backend events are sent to, and their priority. */
class TransportContext(@JvmField val backendName: String, @JvmField val priority: Int)
