/*
 * Activity that, after the host setup, routes calls on its app/device channel to a ChannelHandler
 * built with 0 and the activity itself.
 */
package ir.dastyarservice.dastyar_service

import android.os.Bundle
import app.plugin.bridge.ChannelHandler

/** The app's activity: answers its own channel's calls through ChannelHandler. */
class MainActivity : host.HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, which is where messenger is created.
        messenger.setMethodCallHandler(CHANNEL, ChannelHandler(0, this))
    }

    companion object {
        const val CHANNEL = "app/device"
    }
}
