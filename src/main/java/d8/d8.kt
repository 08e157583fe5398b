package d8

/** The empty list. */
class u_2 private constructor() : AbstractList<Any?>() {
    override val size get() = 0

    override fun get(index: Int): Any? = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")

    companion object {
        @JvmField
        val W = u_2()
    }
}

/** The empty map. */
class t_2 private constructor() : AbstractMap<Any?, Any?>() {
    override val entries: Set<Map.Entry<Any?, Any?>> get() = emptySet()

    companion object {
        @JvmField
        val W = t_2()
    }
}

object i {
    @JvmStatic
    fun a(values: Array<out Any?>): List<Any?> = values.toList()
}
