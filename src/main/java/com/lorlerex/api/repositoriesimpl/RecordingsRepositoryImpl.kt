/*
 * Fetches network PVR recording tasks from the server, attaches each one's channel logo and name
 * from the local channel table, and either caches them in the Room pvrtasks table or returns them
 * directly. downloadRecordings replaces the whole cached table in one transaction and then updates
 * the stored PVR version in preferences. getAllRecordedFromCacheList reads that cache back.
 * getAllRecordedList and getAllRecordingList skip the cache and query the server for finished or
 * for pending statuses. deleteRecordings removes tasks on the server first, then from the local
 * table.
 */
package com.lorlerex.api.repositoriesimpl

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.PvrTaskDaoImpl
import com.lorlerex.common.data.dao.PvrTaskQuery
import com.lorlerex.common.data.models.AvailableSpaceItem
import com.lorlerex.common.data.models.PVRTaskItem
import com.lorlerex.common.data.models.general.Layout
import com.lorlerex.common.data.models.general.PVRCondition
import com.lorlerex.common.data.models.general.PVRTaskBasic
import com.lorlerex.common.data.models.general.SinglePVRFilter
import com.lorlerex.common.data.models.requests.QueryPVRRequest
import com.lorlerex.common.data.models.requests.QueryPVRSpaceRequest
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.RecordingsRepository
import com.lorlerex.common.data.dao.DeleteStatement
import com.lorlerex.common.data.dao.EntityMutationAdapter
import com.lorlerex.common.data.dao.MultiEntityInsertionAdapter
import com.lorlerex.common.data.models.requests.DeletePVRByIDRequest
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import app.prefs.PrefsHelper

/**
 * Every query method casts channelRepository to ChannelRepositoryImpl, so passing any other
 * ChannelRepository throws ClassCastException on the first call.
 */
class RecordingsRepositoryImpl(
    val api: CytaApi,
    private val recordingsDao: PvrTaskDaoImpl,
    val channelRepository: ChannelRepository,
) : RecordingsRepository{

    /**
     * Room re-runs this query and emits a new list each time the pvrtasks table is invalidated,
     * for example after downloadRecordings rewrites it.
     */
    private val allPvrTasks: Flow<List<PVRTaskItem>> = CoroutinesRoom.createFlow(
        recordingsDao.database,
        false,
        arrayOf("pvrtasks"),
        PvrTaskQuery(recordingsDao, RoomSQLiteQuery.acquire("SELECT * FROM pvrtasks", 0), 0)
    ) as Flow<List<PVRTaskItem>>

    private fun isParentPlanInList(
        periodicRecordingIds: List<String>?,
        task: PVRTaskBasic
    ): Boolean {
        // Returns false when the task has no parent plan id or the server sent no periodic ids;
        // parentPlanID "p1" with ids ["p1", "p2"] gives true.
        return task.parentPlanID?.let { id ->
            periodicRecordingIds?.contains(id)
        } ?: false
    }

    suspend fun downloadRecordings() {
        // Asks for the union of the statuses used by getAllRecordedList and getAllRecordingList,
        // but only one page: offset 0 and count 50, so any further tasks are not requested.
        val newRequest = QueryPVRRequest(
            PVRCondition = PVRCondition(
                policyType = listOf("PlaybillBased", "Series"),
                singlePVRFilter = SinglePVRFilter(
                    scope = "ALL",
                    storageType = "NPVR",
                    status = listOf("SUCCESS","PART_SUCCESS","FAIL", "OTHER","RECORDING", "WAIT_RECORD")
                ),
                layout = Layout(0)
            ),
            count = 50,
            offset = 0
        )

        val pvrResponse = api.queryPvr(newRequest)

        // periodic recording ids, used to tell whether a task belongs to a periodic plan
        val periodicRecordingIds = pvrResponse.periodicPVRIDs
        // Channels are loaded once per call and then searched linearly for each task.
        val channelsWithProperties = (channelRepository as ChannelRepositoryImpl).channelDao.getAllChannels()

        // When PVRList is null the map yields null, the let block is skipped and the cached table
        // stays as it was, while the version prefs below are still updated.
        pvrResponse.PVRList?.map { pvrTaskBasic ->
            val channel = channelsWithProperties.firstOrNull {
                it.channel.id == pvrTaskBasic.channelID
            }

            // A task whose channelID matches no stored channel gets a null logo and a null name.
            pvrTaskBasic.toPVRTaskItem(
                isParentPlanInList(periodicRecordingIds, pvrTaskBasic),
                channel?.channel?.logoUrl,
                channel?.channel?.name
            )

        }?.let { recordingsTasks ->
            // replace the cached tasks with the downloaded ones
            recordingsDao.database.withTransaction {
                // The finally block releases the delete statement back to the adapter even when
                // executing it throws.
                recordingsDao.deleteAdapter.acquire().let { st -> try { st.executeUpdateDelete() } finally { recordingsDao.deleteAdapter.release(st) } }
                // The clear and the insert run in one transaction, so an observer of allPvrTasks
                // never sees an empty table between them.
                recordingsDao.insertAdapter.insert(recordingsTasks)
            }
        }
        val versionFromResponse = pvrResponse.newPVRVersion
        // A null version and "0" are both handled as no new version.
        if (versionFromResponse == null || versionFromResponse == "0") {
            // no new version: copy the latest stored version into the cached one
            val latest = PrefsHelper.getStringPref("latestPvrVersion", null)
            // If latestPvrVersion was never saved, the default null is written as the cached
            // version.
            PrefsHelper.saveString("cachedPvrVersion", latest)
        } else {
            // With a real new version, the cached and latest keys end up holding the same value.
            PrefsHelper.saveString("cachedPvrVersion", versionFromResponse)
            PrefsHelper.saveString("latestPvrVersion", versionFromResponse)
        }
    }

    /**
     * Gives one snapshot of the cache, without a network call; it is empty until
     * downloadRecordings has stored tasks.
     */
    suspend fun getAllRecordedFromCacheList(): List<PVRTaskItem> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM pvrtasks", 0)
        // Passing the signal to CoroutinesRoom.execute lets Room cancel the query when the calling
        // coroutine is cancelled.
        val cancellationSignal = android.os.CancellationSignal()
        // A null query result becomes an empty list, and only tasks whose status is exactly
        // "SUCCESS" are returned, so PART_SUCCESS and FAIL tasks in the cache are left out.
        @Suppress("UNCHECKED_CAST")
        val tasks: List<PVRTaskItem>? = CoroutinesRoom.execute(
            recordingsDao.database,
            false,
            cancellationSignal,
            PvrTaskQuery(recordingsDao, query, 1)
        ) as List<PVRTaskItem>?
        return tasks?.filter {
            //return only successful tasks
            it.status == "SUCCESS"
        } ?: emptyList()
    }

    /**
     * Asks the server for finished statuses only, limited to the first 50 tasks, and writes
     * nothing to the cache.
     */
    suspend fun getAllRecordedList(): List<PVRTaskItem> {
        val request = QueryPVRRequest(
            PVRCondition = PVRCondition(
                policyType = listOf("PlaybillBased", "Series"),
                singlePVRFilter = SinglePVRFilter(
                    scope = "ALL",
                    storageType = "NPVR",
                    status = listOf("SUCCESS","PART_SUCCESS","FAIL", "OTHER")
                ),
                layout = Layout(0)
                ),
            count = 50,
            offset = 0
        )

        val pvrResponse = api.queryPvr(request)
        // periodic recording ids, used to tell whether a task belongs to a periodic plan
        val periodicRecordingIds = pvrResponse.periodicPVRIDs
        val channelsWithProperties = (channelRepository as ChannelRepositoryImpl).channelDao.getAllChannels()
        // The elvis return means a response without PVRList gives an empty list, not null.
        val result = pvrResponse.PVRList?.map { pvrTaskBasic ->
                val channel = channelsWithProperties.firstOrNull {
                    it.channel.id == pvrTaskBasic.channelID
                }

                pvrTaskBasic.toPVRTaskItem(
                    isParentPlanInList(periodicRecordingIds, pvrTaskBasic),
                    channel?.channel?.logoUrl,
                    channel?.channel?.name )
            } ?: return emptyList()
        // Tasks with no playbillId are dropped after mapping, so fewer than 50 items may come
        // back.
        return result.filter {
            it.playbillId!=null
        }
    }

    /**
     * Same mapping and filtering as getAllRecordedList, but only for tasks that are recording or
     * waiting to record.
     */
    suspend fun getAllRecordingList(): List<PVRTaskItem> {
        val request = QueryPVRRequest(
            PVRCondition = PVRCondition(
                policyType = listOf("PlaybillBased", "Series"),
                singlePVRFilter = SinglePVRFilter(
                    scope = "ALL",
                    storageType = "NPVR",
                    status = listOf("RECORDING", "WAIT_RECORD")
                ),
                layout = Layout(0)
            ),
            count = 50,
            offset = 0
        )
        val pvrResponse = api.queryPvr(request)

        val periodicRecordingIds = pvrResponse.periodicPVRIDs
        val channelsWithProperties = (channelRepository as ChannelRepositoryImpl).channelDao.getAllChannels()
        val result = pvrResponse.PVRList?.map { pvrTaskBasic ->
            val channel = channelsWithProperties.firstOrNull {
                it.channel.id == pvrTaskBasic.channelID
            }

            pvrTaskBasic.toPVRTaskItem(
                isParentPlanInList(periodicRecordingIds, pvrTaskBasic),
                channel?.channel?.logoUrl,
                channel?.channel?.name
            )
        } ?: return emptyList()

        return result.filter {
            it.playbillId!=null
        }
    }

    /**
     * Reads NPVR storage usage straight from the server; nothing is cached.
     */
    suspend fun getRecordingsAvailableSpace(): AvailableSpaceItem {
        val request = QueryPVRSpaceRequest(storageType = "NPVR")

        val pvrResponse = api.queryPvrSpace(request)

        // A missing storage block or a missing size is reported as 0.
        return AvailableSpaceItem(
            totalSpace = pvrResponse.NPVRStorage?.totalSize?:0,
            usedSpace = pvrResponse.NPVRStorage?.usedSize?:0
        )
    }

    /**
     * Deletes [items] on the server (series recordings by their periodic id, the others by their
     * own id) and then drops them from the local pvr table.
     */
    suspend fun deleteRecordings(items: List<PVRTaskItem>) {
        // isSeriesRecording splits the items into two lists, because the delete request takes
        // series and single ids in separate lists.
        val (series, single) = items.partition { it.isSeriesRecording }
        // A series item without a periodicId falls back to its own id. If this call throws, the
        // local delete below never runs.
        api.deleteRecordings(DeletePVRByIDRequest(single.map { it.id }, series.map { it.periodicId ?: it.id }))
        // Local rows are removed only after the server call returns, inside one transaction.
        recordingsDao.database.withTransaction { EntityMutationAdapter(recordingsDao.database, 1).handleMultiple(items) }
    }
}
