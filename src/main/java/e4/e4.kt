package e4

/** SynchronizationGuard.CriticalSection: f runs the section. */
interface b_2 {
    fun f(): Any?
}
