package w

/** A list with an initial capacity. */
class PresizedList(capacity: Int) : ArrayList<Any?>(capacity)
