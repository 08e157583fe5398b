package h3

/** FlutterError: W code, X message, Y details. */
class FlutterError(@JvmField val W: String, @JvmField val X: String, @JvmField val Y: String?) : Throwable(X)

/** Instance manager: W instances by identifier; X set once it has stopped. */
class PigeonInstanceManager {
    @JvmField
    val W = HashMap<Long, Any>()

    @JvmField
    var X = false

    /** Refuses work once stopped. */
    fun d() {
        if (X) throw FlutterError("instance-manager-stopped", "The instance manager has stopped.", null)
    }

    /** Adds an instance Dart created. */
    fun b(identifier: Long, instance: Any) {
        require(identifier >= 0 && !W.containsKey(identifier)) { "Identifier is invalid or already added: $identifier" }
        W[identifier] = instance
    }
}

/** Holds the callback X of a new-instance call. */
class NewInstanceCall(@JvmField val X: Any?)

object ResultDelivery {
    /** Hands the result of API `name` to the callback. */
    @JvmStatic
    fun l(name: String, callback: Any?, result: c8.Result) {
        @Suppress("UNCHECKED_CAST")
        (callback as (c8.Result) -> Unit)(result)
    }
}

/** Holds the identifier W of a remove-reference call. */
class RemoveStrongReferenceCall(@JvmField val W: Long)

/** Geographic bounds. */
class GeographicBounds(
    @JvmField val W: Double,
    @JvmField val X: Double,
    @JvmField val Y: Double,
    @JvmField val Z: Double,
)
