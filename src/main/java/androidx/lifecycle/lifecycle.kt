package androidx.lifecycle

/** ViewModelProvider.Factory. */
interface l0_2

/** ViewModel. */
abstract class k0_2
