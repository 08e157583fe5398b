/*
 * Listener interfaces for task outcomes and a settled Task that counts as successful exactly when
 * exception is null; getResult returns result as stored, even for a failure.
 */
package h5

interface OnCompleteListener {
    fun onComplete(task: Task)
}

interface OnFailureListener {
    fun onFailure(error: Exception)
}

interface OnSuccessListener {
    fun onSuccess(value: Any?)
}

/** isSuccessful answers whether it succeeded (no exception), getResult its result. */
class Task(@JvmField val result: Any?, @JvmField val exception: Exception?) {
    fun isSuccessful() = exception == null

    fun getResult(): Any? = result
}
