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
    fun onSuccess(value: Any?)
}

/** Task: f answers whether it succeeded (no exception X), e its result W. */
class Task(@JvmField val result: Any?, @JvmField val exception: Exception?) {
    fun isSuccessful() = exception == null

    fun getResult(): Any? = result
}
