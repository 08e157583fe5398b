package z5

/** Key source: E gives its key value. */
class KeySource(@JvmField val value: Any?) {
    fun getKeyValue(): Any? = value
}
