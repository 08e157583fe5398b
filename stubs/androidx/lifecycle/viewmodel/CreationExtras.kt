// Stand-in for androidx.lifecycle's CreationExtras (see ../ViewModel.kt).
package androidx.lifecycle.viewmodel

/**
 * This class has no get(key), unlike androidx.lifecycle's CreationExtras.
 */
abstract class CreationExtras
