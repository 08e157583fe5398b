/*
 * Declares the responder contract: it takes a KeyEvent and reports through the callback.
 */
package f7

import android.view.KeyEvent

/**
 * Key event responder: handleEvent hands the event on and tells the callback whether it was
 * handled.
 */
interface Responder {
    fun handleEvent(event: KeyEvent, callback: b7.OnKeyEventHandledCallback)
}
