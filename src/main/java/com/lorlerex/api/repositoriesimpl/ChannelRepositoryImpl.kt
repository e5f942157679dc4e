package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.repositories.SessionRepository
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.ChannelDao
import com.lorlerex.common.data.dao.ChannelDao_Impl
import com.lorlerex.common.data.dao.ChannelQueryCallable
import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem
import com.lorlerex.common.data.models.ChannelItem
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ChannelsAndProperties
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.general.PlaybillLite
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybill
import com.lorlerex.common.data.models.requests.QueryAllChannelDynamicPropertiesRequest
import com.lorlerex.common.data.models.requests.QueryAllChannelRequest
import com.lorlerex.common.data.models.requests.QueryFavoriteRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.PlaybillListRepository
import com.lorlerex.common.repositories.fetchTimeRangeItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.Instant
import app.prefs.PrefsHelper
import kotlin.random.Random

class ChannelRepositoryImpl(val cytaApi: CytaApi, val channelDao: ChannelDao, private val playbillListRepository: PlaybillListRepository): ChannelRepository, SessionRepository {

    private var channelDownloadInProgress = false

    var channels: List<ChannelSimple> = listOf()
    var favorites: List<ChannelSimple> = listOf()
    var properties: List<ChannelSimple> = listOf()
    var lockedChannels: List<ChannelSimple> = listOf()
    /** Ids of the channels this device may play only up to SD (576 lines) or HD (720 lines); the player caps its tracks by them. */
    var sdChannelIds: Set<String> = emptySet()
    var hdChannelIds: Set<String> = emptySet()

    override val dao: ChannelDao get() = channelDao

    override suspend fun channel(id: String): ChannelSimple? = channelDao.getChannelById(id)?.toChannel()

    override suspend fun getFavoriteChannels(): List<ChannelAndProperties> =
        channelDao.getAllChannels().filter { it.properties.isFavorite }

    override suspend fun getChannelAndProperties(channelId: String): ChannelAndProperties =
        channelDao.getChannelById(channelId) ?: throw NoSuchElementException("No channel $channelId")

    override suspend fun updateFavoriteChannels(channelIds: MutableList<String>, isFavorite: Boolean) =
        channelDao.setFavorites(channelIds, isFavorite)

    /**
     * Room re-runs this query whenever either table changes. The inner join leaves out channels
     * that have no properties row.
     */
    val channelsLiveData = (channelDao as ChannelDao_Impl).let { dao ->
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId ORDER BY channelNo",
            0
        )
        // The false argument means the query is not wrapped in a transaction.
        dao.__db.invalidationTracker.createLiveData(
            arrayOf("channels", "channelDynamicProperties"),
            false,
            ChannelQueryCallable(dao, query, 0)
        )
    }

    /** Every cached channel with its properties, by number; emits again on any change to either table. */
    @Suppress("UNCHECKED_CAST")
    val channelsFlow = (channelDao as ChannelDao_Impl).let { dao ->
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId ORDER BY channelNo",
            0
        )
        CoroutinesRoom.createFlow(dao.__db, false, arrayOf("channels", "channelDynamicProperties"), ChannelQueryCallable(dao, query, 0))
    } as kotlinx.coroutines.flow.Flow<List<ChannelAndProperties>>
    val favoritesFlow = (channelDao as ChannelDao_Impl).let { dao ->
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId WHERE channelDynamicProperties.isFavorite = 1",
            0
        )
        // The flow emits again on any change to either table.
        CoroutinesRoom.createFlow(
            dao.__db,
            false,
            arrayOf("channels", "channelDynamicProperties"),
            ChannelQueryCallable(dao, query, 1)
        )
    }

    init {
        // Locked channels query; the resulting LiveData is not kept.
        val dao = channelDao as ChannelDao_Impl
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId WHERE channelDynamicProperties.isLocked = 1",
            0
        )
        dao.__db.invalidationTracker.createLiveData(
            arrayOf("channels", "channelDynamicProperties"),
            false,
            ChannelQueryCallable(dao, query, 2)
        )
    }


    internal suspend fun fetchMoreEpg(
        remainingChannels: ArrayList<String>,
        start: ZonedDateTime,
        end: ZonedDateTime,
        allChannels: ArrayList<ChannelSimple>,
        allSchedules: LinkedHashMap<String, ArrayList<CyneRenSchedule<Playable>>>
    ) {
        // The first request sent from here starts at offset 100 with a page size of 100. Each pass
        // then moves the offset forward by 100 before checking counts.
        var offset = 100
        while (remainingChannels.isNotEmpty()) {
            val response = cytaApi.queryPlaybillList(
                QueryPlaybillListRequest(
                    queryChannel = QueryChannel(channelIDs = remainingChannels),
                    queryPlaybill = QueryPlaybill(
                        0,
                        startTime = start,
                        endTime = end,
                        offset = offset,
                        count = 100,
                        isFillProgram = true,
                    )
                )
            )
            // The list is cleared before the results refill it, so the loop ends once no channel
            // reports programs past the current offset.
            remainingChannels.clear()
            offset += 100
            val playbills = response.channelPlaybills.orEmpty()
            for (playbill in playbills) {
                val channel = allChannels.firstOrNull { it.id == playbill.channelDetail?.ID } ?: continue
                // New schedules are appended to whatever this channel already had from earlier
                // pages.
                val schedules = allSchedules[channel.id] ?: arrayListOf<CyneRenSchedule<Playable>>()

                // Fetch this channel again if it has more programs than we loaded so far.
                if ((playbill.playbillCount ?: 0) > offset) {
                    remainingChannels.add(channel.id)
                }

                // Add content to our program guide.
                playbill.playbillLites?.forEachIndexed { index, lite ->
                    val nextProgram = playbill.playbillLites!!.getOrNull(index + 1)?.toPlayable()

                    val schedule = buildSchedule(lite, channel, nextProgram)
                    schedules.add(schedule)
                }
                allSchedules[channel.id] = schedules
            }
        }
    }



    /**
     * Download the channels and properties if the cache is outdated and cache them in the
     * database. Returns a LiveData object of all the cached channels.
     *
     * @return LiveData of the cached channels
     */
    override suspend fun getAllChannels(): List<ChannelAndProperties> {

        if (isChannelCacheOutdated()) {// If the channels and properties are outdated
            downloadChannels() // Download all channels and properties and then update the LiveData
        } else { // Channels and properties are up to date

            // If the local subscription cache is the same as the latest version
            if(!isChannelCacheOutdated() && (PrefsHelper.getStringPref(
                    "cachedSubscribeVersion", null
                ) == PrefsHelper.getStringPref("latestSubscribeVersion", null))) {
                // Return the cached version and don't update the local LiveData
                AppLogger.debug("Channels are up to date. Returning from cache.")
            } else { // The properties aren't up to date
                downloadProperties()
            }
        }

        // Return the cached channels with their properties
        return channelDao.getAllChannels()
    }


    /**
     * Returns a pair where the first item is a list of simple channel objects and the second
     * item is the channel properties (subscribed & watch count).
     *
     * @param start
     * @param end
     * @return Any
     */
    suspend fun fetchChannelProgram(start: ZonedDateTime, end: ZonedDateTime): Any = coroutineScope {
        // Fetch all channels and channel properties.

        // TODO this feels a little clunky.
        PrefsHelper.saveString(ChannelRepositoryContract.ChannelsEpgFetchStartTime, start.toString())
        // The requested range is stored before fetching, so later downloads can reuse it through
        // fetchTimeRangeItems.
        PrefsHelper.saveString(ChannelRepositoryContract.ChannelsEpgFetchEndTime, end.toString())

        val channels = async { getAllChannels() }
        val allChannels = ArrayList<ChannelSimple>().apply {
            // A null LiveData value leaves allChannels empty.
            addAll(channels.await().map { it.toChannel() })
        }
        val playbillResponse = playbillListRepository.fetchPlaybills(allChannels, start, end)
        val schedules = arrayListOf<CyneRenSchedule<Playable>>().apply {
            playbillResponse.first?.let { addAll(it) }
        }
        val channelIds = arrayListOf<String>().apply {
            playbillResponse.second?.forEach { add(it) }
        }

        val allSchedules = arrayListOf<CyneRenSchedule<Playable>>()
        arrayListOf<CyneRenSchedule<Playable>>().apply {
            schedules.toSet().groupBy({ it.program?.channel }, { it }).forEach {
                // This throws if no schedule in the group has a program with a channel.
                val channel = it.value.mapNotNull { schedule ->
                    schedule.program?.channel
                }.first()

                val channelSchedules = it.value.toMutableList()

                // Sort the schedules for this channel by their start time.
                channelSchedules.sortBy { schedule -> schedule.program?.startTime?.toInstant() ?: Instant.EPOCH }

                // For each program we need to make sure that the program after has the correct
                // next program.
                channelSchedules.forEachIndexed { index, cyneRenSchedule ->
                    cyneRenSchedule.program?.nextProgram = channelSchedules.getOrNull(index + 1)?.program
                }

                // Help with the infinite scroll
                if (channelIds.contains(channel.id)) {
                    // The load-more entry is added after linking, so it is never a program's
                    // neighbour. It starts at the latest end time in the group.
                    val eventStart = channelSchedules.maxOf { item -> item.program?.endTime?.toInstant() ?: Instant.EPOCH }
                    channelSchedules.add(
                        element = CyneRenSchedule.createScheduleWithProgram(
                            Random.nextLong(), eventStart, eventStart, true,
                            Playable(id = "", name = "Load More Like", type = ItemType.PROGRAM, channel = channel, channelId = channel.id)
                        )
                    )
                }

                // Add the schedule to the full EPG list
                allSchedules.addAll(channelSchedules)
            }

        }

        // The grouped result is the value returned by the enclosing coroutineScope.
        this.run {
            CyneRenSchedule.getGrouped(
                channels = allChannels,
                schedules = allSchedules,
                startTime = start,
                endTime = end
            )
        }
    }

    /**
     * Compares the version of our local channel cache with the latest version. If this channel
     * cache isn't up to date (local version doesn't match the latest version) this function
     * returns a true and the channel cache should be updated. If the local version is up to date
     * this function will return false.
     *
     * @return
     */
    fun isChannelCacheOutdated(): Boolean {
        // Two missing versions compare as equal, so a fresh install with neither preference set
        // counts as up to date.
        return !(PrefsHelper.getStringPref(
            "cachedChannelVersion", null
        ) == PrefsHelper.getStringPref(
            "latestChannelVersion", null
        ))
    }



    /**
     * Download channels and properties and then store into the database. The LiveData and
     * SharedPreference version variables are then updated.
     */
    suspend fun downloadChannels() {
        // The flag is shared with downloadProperties, so a channel download and a properties
        // download never overlap through these two methods.
        if (channelDownloadInProgress) {
            AppLogger.warn("Channel download already in progress. Skipping new channels download...")
            return
        } else AppLogger.debug("Downloading channels and properties...")

        channelDownloadInProgress = true
        try {
            val channelsAndProperties = getChannelsAndProperties()

            // Cache the channels into a local database.
            AppLogger.debug("Caching channels...")
            val channelItems = channelsAndProperties.channels
            val propertyItems = channelsAndProperties.properties
            // If either list is missing, both tables are emptied and no version is saved. The cache
            // therefore still counts as outdated, and the next getAllChannels call downloads again.
            if (channelItems == null || propertyItems == null) {
                // Nothing to cache: clear the tables and stop here.
                channelDao.insertChannelsAndProperties(emptyList<ChannelItem>(), emptyList<ChannelDynamicPropertiesItem>())
                channelDownloadInProgress = false
                return
            }
            channelDao.insertChannelsAndProperties(channelItems, propertyItems)

            // The versions are saved only after the transaction has written the rows.
            PrefsHelper.saveString("cachedChannelVersion", channelsAndProperties.channelsVersion)
            PrefsHelper.saveString("cachedSubscribeVersion", channelsAndProperties.propertiesVersion)

            // Now that we have the channels we can download favorites
            downloadFavorites()

            // We can now fetch the schedule based on the time ranges set previously
            val allChannels = channelDao.getAllChannels()
            // Schedules are fetched only after favourites are cached, and before the flag is released.
            playbillListRepository.fetchTimeRangeItems(allChannels)
        } finally {
            channelDownloadInProgress = false
        }
    }

    /**
     * Download the favorite channels, mark them in the channel cache and update the favorite
     * version.
     */
    suspend fun downloadFavorites() {
        AppLogger.debug("Downloading Favorite Channels...")

        // This requests up to 50 favourite channels starting at offset 0, sorted by channel number
        // ascending.
        val response = cytaApi.queryFavorite(
            QueryFavoriteRequest("-1", listOf("CHANNEL"), 50, 0, "CHAN_NO:ASC")
        )

        AppLogger.debug("Caching Favorite Channels...")

        // Favourites with no channel or channel ID are skipped rather than failing the !! below.
        val channelIds = response.favorites?.filter { it.channel?.ID != null }?.map { it.channel!!.ID!! }

        channelIds?.let {
            channelDao.clearFavoritesAndInsertNew(ArrayList(it))
        }

        // A null or "0" version is not stored. The cached favourite version is aligned with the
        // latest one instead.
        if (response.version != null && response.version != "0") {
            PrefsHelper.saveString("cachedFavoriteVersion", response.version)
            PrefsHelper.saveString("latestFavoriteVersion", response.version)
        } else {
            PrefsHelper.saveString("cachedFavoriteVersion", PrefsHelper.getStringPref(
                "latestFavoriteVersion", null
            ))
        }

    }

    /** Reloads the channels' subscription and lock info (after a subscription changed). */
    suspend fun updateChannelsInfo() = downloadProperties()

    /**
     * Download the channel properties and cache them.
     */
    suspend fun downloadProperties() {
        if(channelDownloadInProgress) {
            AppLogger.warn("Channel download already in progress. Skipping new properties download...")
            return
        }else AppLogger.debug("Downloading properties...")

        channelDownloadInProgress = true
        try {
            val response = cytaApi.queryAllChannelDynamicProperties(QueryAllChannelDynamicPropertiesRequest(null, true))

            // If the response has no property list, nothing is written, but the flag is still reset.
            response.channelDynamaicProp?.let {
                withContext(Dispatchers.IO) {
                    channelDao.replaceProperties(
                        ArrayList(it.map { dynamicProperties ->
                            channels.firstOrNull { item ->
                                item.id == dynamicProperties.ID
                            }.let { item ->
                                val channel = channelDao.getChannelById(dynamicProperties.ID)

                                // The favourite flag comes first from the stored row, then from the
                                // in-memory list, and defaults to false.
                                dynamicProperties.toChannelDynamicPropertiesItem(channel?.channel?.ottPhysicalChannelId)
                                    .copy(isFavorite = channel?.properties?.isFavorite ?: item?.isFavorite ?: false)
                            }
                        })
                    )
                }
            }
        } finally {
            channelDownloadInProgress = false
        }
    }


    /**
     * Fetch all channels and their dynamic properties and return them together with their
     * versions. Only properties that belong to a fetched channel are kept.
     *
     * @return ChannelsAndProperties the channels, the properties and their versions
     */
    suspend fun getChannelsAndProperties(): ChannelsAndProperties {
        val channelsResponse = cytaApi.queryAllChannel(
            request = QueryAllChannelRequest(null, true),
            userFilter = PrefsHelper.getStringPref(
                "latestUserFilter", null
            ) ?: throw NullPointerException("latestUserFilter was null")
        )
        val propertiesResponse = cytaApi.queryAllChannelDynamicProperties(QueryAllChannelDynamicPropertiesRequest(null, true))

        // Transform the mobile response to the generic data we want.
        val channelResponse = channelsResponse.channelDetails?.map { it.toChannelItem() }

        val allProperties = propertiesResponse.channelDynamaicProp?.map { channelsDynamicProperties -> // Convert each property, attaching its channel's physical channel ID.
            channelResponse?.firstOrNull { channels -> // Find the channel for this channel ID.
                channels.id == channelsDynamicProperties.ID
            }.let { channels ->
                channelsDynamicProperties.toChannelDynamicPropertiesItem(channels?.ottPhysicalChannelId)
            }
        }?.filter { channelProperty -> // Keep only the properties whose channel was fetched.
            val channelsIds = channelResponse?.map { channel -> channel.id }
            // If the channel list is null, every property is dropped. This leads downloadChannels
            // to clear both tables.
            channelsIds != null && channelsIds.contains(channelProperty.id)
        }

        return ChannelsAndProperties(
            channels = channelResponse,
            properties = allProperties,
            channelsVersion = channelsResponse.channelVersion,
            propertiesVersion = propertiesResponse.version
        )
    }

    /**
     * Update channel flags for channels.
     */
    override suspend fun updateChannelFlags(channels: ArrayList<String>, isLocked: Boolean) {
        // The favourite flag of the channels' cached properties (the profile screen's favourites mode).
        channelDao.setFavorites(channels, isLocked)
    }

    /** Sets the lock flag of the channels' cached properties, rewriting the rows in one transaction. */
    suspend fun updateChannelLocks(channels: List<String>, isLocked: Boolean) {
        (channelDao as ChannelDao_Impl).__db.withTransaction {
            channelDao.insertChannelProperties(channels.mapNotNull { channelDao.getChannelById(it)?.properties?.copy(isLocked = isLocked) })
        }
    }

    companion object {
        /**
         * Build a program guide schedule that can be added directly to the program guide list.
         *
         * @param it the program to schedule
         * @param simple the channel of the program
         * @param next the program that follows, if any
         * @return the schedule
         */
        fun buildSchedule(it:PlaybillLite, simple:ChannelSimple, next:Playable?): CyneRenSchedule<Playable> {
            return CyneRenSchedule.createScheduleWithProgram(
                Random.nextLong(),
                it.startTime?.toInstant() ?: Instant.EPOCH,
                it.endTime?.toInstant() ?: Instant.EPOCH,
                true,
                it.toPlayable().copy(nextProgram = next, channel = simple)
            )
        }

    }
}
