package b6

/** Key value read from a key source. */
class a_2(@JvmField val W: Any?)
