package w

/** A list with an initial capacity. */
class c_2(capacity: Int) : ArrayList<Any?>(capacity)
