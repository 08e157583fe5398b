package app.handlers

interface h0_2

object KeyValueFactory {
    @JvmStatic
    fun c(value: Any?) = b6.KeyValue(value)
}
