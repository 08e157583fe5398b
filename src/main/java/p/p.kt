package p

/** Function. */
interface a_2 {
    fun apply_2(input: Any?): Any?
}
