package z5

/** Key source: E gives its key value. */
class z1_2(@JvmField val W: Any?) {
    fun E(): Any? = W
}
