package e4

/** SynchronizationGuard.CriticalSection: f runs the section. */
interface CriticalSection {
    fun execute(): Any?
}
