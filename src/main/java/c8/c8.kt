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
class Result(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun boxImpl(value: Any?) = Result(value)
    }
}

/** A failed result. */
class Failure(@JvmField val exception: Throwable)
