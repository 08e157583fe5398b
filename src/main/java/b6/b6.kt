package b6

/** Key value read from a key source. */
class KeyValue(@JvmField val value: Any?)
