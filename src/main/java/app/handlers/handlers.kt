package app.handlers

interface h0_2

object l0_2 {
    @JvmStatic
    fun c(value: Any?) = b6.a_2(value)
}
