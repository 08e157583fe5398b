package q8

/** Ref.BooleanRef. */
class l_2 {
    @JvmField
    var W = false
}
