/*
 * Declares b_2 and h_2, and a Consumer that releases its Surface when given any result, null
 * included.
 */
package b3

import android.view.Surface
import java.util.function.Consumer

class b_2

interface h_2

/** Kind 1: the result listener of a provided surface, which releases it. */
class SurfaceReleaseListener(@JvmField val kind: Int, @JvmField val surface: Surface) : Consumer<Any?> {
    override fun accept(result: Any?) = surface.release()
}
