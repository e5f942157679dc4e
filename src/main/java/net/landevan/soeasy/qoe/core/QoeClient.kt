package net.landevan.soeasy.qoe.core

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import client.QoeConfig
import client.QoeEventListener

import db.DatabaseProvider

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import net.landevan.soeasy.qoe.core.database.QoeDatabase
import net.landevan.soeasy.qoe.core.network.Api

class QoeClient {

	private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
	private val apiHolder = lazy { Api.create() }

	/**
	 * Evaluated once, on first access. Reading it before init caches null for good.
	 */
	private val eventsDao by lazy {
		database?.eventsDao()
	}

	private var tracker: DelegatingWrapper? = null

	private var eventListener: QoeEventListener? = null
	private var config: QoeConfig? = null

	private var database: QoeDatabase? = null
	private var sessionId: String? = null
	private var pendingInit = true


	@Throws(IOException::class)
	fun init(context: Context, aggregatorId: String, baseUrl: String, config: QoeConfig, eventListener: QoeEventListener) {
		// Later calls are no-ops. An exception before pendingInit is cleared lets the next call
		// retry.
		if (!pendingInit) {
			return
		}

		QoeLogger.log("Init")
		tracker = DelegatingWrapper(
			this,
			0
		)

		C5.a_2.a(context)

		// An existing instance is reused. Otherwise one is built from the application context, and
		// a schema change wipes the cache.
		val instance = DatabaseProvider.instance ?: context.applicationContext.let { appContext ->
			Room.databaseBuilder(
				appContext,
				QoeDatabase::class.java,
				"qoe_cache.sqlite"
			).fallbackToDestructiveMigration().setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build().also {
				DatabaseProvider.instance = it
			}
		}

		database = instance

		this.config = config
		this.eventListener = eventListener

		// Letters and digits are split out in order: "F1R2" gives country "FR" and id "12".
		val country = aggregatorId.filter { it.isLetter() }
		val id = aggregatorId.filter { it.isDigit() }

		// Opens the session on the backend
		scope.launch {
			try {
				// On failure sessionId stays null. pendingInit has already been cleared by then.
				sessionId = get().createSession(baseUrl, id, country, context.packageName)
			} catch (e: Exception) {
				QoeLogger.log(e.toString())
			}
		}
		pendingInit = false
	}

	private fun get() = apiHolder.value
}
