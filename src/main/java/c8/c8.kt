/*
 * Boxes a continuation result; a failure is a separate Failure object carrying its exception.
 */
package c8

/** Holds the value, or a Failure. */
class Result(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun boxImpl(value: Any?) = Result(value)
    }
}

/** A failed result. */
class Failure(@JvmField val exception: Throwable)
