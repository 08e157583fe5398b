/*
 * Launches MainActivity under Robolectric and calls its method channel as Dart would, checking
 * that deviceKeySeed answers with the android_id secure setting.
 */
package app

import android.provider.Settings
import ir.dastyarservice.dastyar_service.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Each call builds and sets up a new activity, so it reads the setting written just before.
     */
    private fun call(method: String) = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .messenger.invokeMethod(MainActivity.CHANNEL, method, null)

    @Test
    fun deviceKeySeedAnswersTheAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, "android_id", "seed-1234")
        val answer = call("deviceKeySeed")
        println("deviceKeySeed -> " + answer.value)
        assertEquals("success", answer.kind)
        assertEquals("seed-1234", answer.value)
    }

    @Test
    fun deviceKeySeedIsEmptyWithoutAnAndroidIdAndOtherMethodsAreNotImplemented() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, "android_id", null)
        // A missing Android ID answers an empty string rather than null or an error.
        assertEquals("", call("deviceKeySeed").value)
        assertEquals("notImplemented", call("other").kind)
    }
}
