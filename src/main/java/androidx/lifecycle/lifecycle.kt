package androidx.lifecycle

/** ViewModelProvider.Factory. */
interface Factory

/** ViewModel. */
abstract class ViewModel
