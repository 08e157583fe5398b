package h5

/** OnCompleteListener. */
interface OnCompleteListener {
    fun onComplete(task: Task)
}

/** OnFailureListener. */
interface OnFailureListener {
    fun onFailure(error: Exception)
}

/** OnSuccessListener. */
interface OnSuccessListener {
    fun a(value: Any?)
}

/** Task: f answers whether it succeeded (no exception X), e its result W. */
class Task(@JvmField val W: Any?, @JvmField val X: Exception?) {
    fun f() = X == null

    fun e(): Any? = W
}
