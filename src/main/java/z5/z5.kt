package z5

/** Key source: E gives its key value. */
class KeySource(@JvmField val W: Any?) {
    fun E(): Any? = W
}
