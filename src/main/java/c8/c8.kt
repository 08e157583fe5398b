package c8

/** Unit. */
class m_2 {
    override fun toString() = "kotlin.Unit"

    companion object {
        @JvmField
        val a: Any = m_2()
    }
}

/** Result: W the value, or a Failure. */
class Result(@JvmField val W: Any?) {
    companion object {
        @JvmStatic
        fun a(value: Any?) = Result(value)
    }
}

/** A failed result. */
class Failure(@JvmField val W: Throwable)
