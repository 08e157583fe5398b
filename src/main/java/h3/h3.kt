/*
 * Native side of a Dart instance bridge. PigeonInstanceManager maps identifiers to objects and,
 * once stopped is true, refuses work with a FlutterError whose message is also the Throwable
 * message. ResultDelivery calls the callback as a one-argument function with the result, and the
 * remaining classes only hold values.
 */
package h3

class FlutterError(@JvmField val code: String, @JvmField val errorMessage: String, @JvmField val details: String?) : Throwable(errorMessage)

/** Instance manager: instances by identifier; stopped set once it has stopped. */
class PigeonInstanceManager {
    @JvmField
    val instances = HashMap<Long, Any>()

    @JvmField
    var stopped = false

    /** Refuses work once stopped. */
    fun checkNotStopped() {
        if (stopped) throw FlutterError("instance-manager-stopped", "The instance manager has stopped.", null)
    }

    /** Adds an instance Dart created. */
    fun addDartCreatedInstance(identifier: Long, instance: Any) {
        // Example: 3 is accepted once and then rejected, and -1 is always rejected; require throws
        // IllegalArgumentException before the map changes.
        require(identifier >= 0 && !instances.containsKey(identifier)) { "Identifier is invalid or already added: $identifier" }
        instances[identifier] = instance
    }
}

/** Holds the callback of a new-instance call. */
class NewInstanceCall(@JvmField val callback: Any?)

object ResultDelivery {
    /** Hands the result of API `name` to the callback. */
    @JvmStatic
    fun deliverResult(name: String, callback: Any?, result: c8.Result) {
        // A callback that is not a one-argument function fails here with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (callback as (c8.Result) -> Unit)(result)
    }
}

/** Holds the identifier of a remove-reference call. */
class RemoveStrongReferenceCall(@JvmField val identifier: Long)

/** Geographic bounds. */
class GeographicBounds(
    @JvmField val latitude1: Double,
    @JvmField val longitude1: Double,
    @JvmField val latitude2: Double,
    @JvmField val longitude2: Double,
)
