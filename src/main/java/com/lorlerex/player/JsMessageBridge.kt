/*
 * Parses JSON strings sent from page JavaScript and runs the "message" field as a
 * FrameCommandRunnable on the UI thread, with the fragment and its binding.
 */
package com.lorlerex.player

import android.webkit.JavascriptInterface
import com.lorlerex.player.view.FrameCommandRunnable
import com.lorlerex.player.view.PlayerParentFragment
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject

class JsMessageBridge {

    /**
     * Must be set before any JavaScript call, because reading an unset value throws.
     */
    lateinit var parentFragment: PlayerParentFragment

    @JavascriptInterface
    @Throws(JSONException::class)
    fun receiveMessage(data: String) {
        AppLogger.log("PostMessageJsObject", data)

        val json = JSONObject(data)
        val fragment = parentFragment
        val payload = json.getString("message")
        val binding = fragment.binding
        fragment.requireActivity().runOnUiThread(
            FrameCommandRunnable(payload, binding, fragment)
        )
    }
}
