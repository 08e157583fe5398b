/*
 * One shared instance stands for a job's initial state.
 */
package g9

/** Marker of a job's initial state. */
class InitialJobState {
    companion object {
        @JvmField
        val instance = InitialJobState()
    }
}
