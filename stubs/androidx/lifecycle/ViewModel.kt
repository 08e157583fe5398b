// Stand-in for androidx.lifecycle's ViewModel types, whose AARs Maven puts on no class path.
package androidx.lifecycle

abstract class ViewModel

class ViewModelStore

class ViewModelProvider {
    /**
     * This Factory declares no create method, unlike androidx.lifecycle's Factory.
     */
    interface Factory
}
