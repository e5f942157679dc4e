package db.helper

import androidx.room.RoomDatabase
import com.lorlerex.adverticalTVAds.db.InformationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Token DAO of the ads database: table informationItem holds the device token that the ad server
 * gave at tag registration (/api/device/tags); every ad request sends it.
 */
class InformationItemDaoImpl(private val db: RoomDatabase) {

    /** The stored token, or null before the first registration. */
    suspend fun getInformation(): InformationItem? = withContext(Dispatchers.IO) {
        db.openHelper.readableDatabase.query("SELECT token FROM informationItem LIMIT 1").use { c ->
            if (c.moveToFirst()) InformationItem(c.getString(0)) else null
        }
    }

    suspend fun saveInformation(item: InformationItem) = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO informationItem (token) VALUES (?)", arrayOf<Any>(item.token))
    }

    /** Replaces whatever token was stored with item, so the table keeps one row. */
    suspend fun retrieveAfterCleanIt(item: InformationItem) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            val w = db.openHelper.writableDatabase
            w.execSQL("DELETE FROM informationItem")
            w.execSQL("INSERT INTO informationItem (token) VALUES (?)", arrayOf<Any>(item.token))
        }
    }
}
