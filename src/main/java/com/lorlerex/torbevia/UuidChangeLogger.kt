/*
 * Push-service listener that prints each new UUID to standard output.
 */
package com.lorlerex.torbevia

import com.landevan.locpush.OnUuidChangeListener

class UuidChangeLogger : OnUuidChangeListener {
    override fun onUuidChanged(uuid: String) {
        println("Registered to Locpush platform: $uuid")
    }
}
