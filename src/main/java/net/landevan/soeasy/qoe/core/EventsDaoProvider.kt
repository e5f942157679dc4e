/*
 * Gives access to the QoeDao by asking the client's database for it on every invoke, with no
 * caching here.
 */
package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.database.QoeDao

internal class EventsDaoProvider(
    private val client: QoeClient
) : Function0<QoeDao> {
    override fun invoke(): QoeDao {
        return client.database.getQoeDao()
    }
}
