package h5

/** OnCompleteListener. */
interface e_2 {
    fun onComplete(task: j_2)
}

/** OnFailureListener. */
interface f {
    fun onFailure(error: Exception)
}

/** OnSuccessListener. */
interface g_2 {
    fun a(value: Any?)
}

/** Task: f answers whether it succeeded (no exception X), e its result W. */
class j_2(@JvmField val W: Any?, @JvmField val X: Exception?) {
    fun f() = X == null

    fun e(): Any? = W
}
