package g9

/** Marker of a job's initial state. */
class e_2 {
    companion object {
        @JvmField
        val W = e_2()
    }
}
