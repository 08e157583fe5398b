package l6

/** ObjectConstructor. */
interface o_2 {
    fun g(): Any?
}

/** UnsafeAllocator: a allocates an instance without running a constructor. */
abstract class x_2 {
    abstract fun a(type: Class<*>): Any?

    companion object {
        @JvmField
        val a: x_2 = object : x_2() {
            private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
                .apply { isAccessible = true }.get(null)
            private val allocate = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)

            override fun a(type: Class<*>): Any? = allocate.invoke(unsafe, type)
        }
    }
}
