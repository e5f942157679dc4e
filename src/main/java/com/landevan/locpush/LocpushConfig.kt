/*
 * Contract for a hook that builds configuration from a Context; the constants spell out its
 * qualified name and method name.
 */
package com.landevan.locpush

import android.content.Context

interface LocpushConfig {

    fun createConfig(context: Context)

    companion object {
        const val configName = "com.landevan.locpush.LocpushConfig"
        const val createConfigMethodName = "createConfig"
    }
}
