/*
 * Enum whose constant name serves as an error code and whose description is the matching message.
 */
package k3

/** Geolocator error codes: toDescription gives the description. */
enum class ErrorCodes(private val description: String) {
    locationServicesDisabled("Location services are disabled."),
    errorWhileAcquiringPosition("An unexpected error occurred while trying to acquire the device's position.");

    fun toDescription() = description
}
