/*
 * Single-method interface for work run under a guard; execute may return any value, null included.
 */
package e4

/** SynchronizationGuard.CriticalSection: execute runs the section. */
interface CriticalSection {
    fun execute(): Any?
}
