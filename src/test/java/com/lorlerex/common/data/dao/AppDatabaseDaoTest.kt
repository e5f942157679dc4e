/*
 * Exercises the channel, playbill, bookmark, reminder and PVR-task DAOs on an in-memory
 * AppDatabase that open creates before each test and close drops after it. Every test starts from
 * the same three channels, c1 to c3, stored with their properties. The playbill and reminder times
 * are offsets from day, a local midnight, so each expected result follows from the offsets alone.
 */
package com.lorlerex.common.data.dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.lorlerex.common.data.models.BookmarkDbItem
import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem
import com.lorlerex.common.data.models.ChannelItem
import com.lorlerex.common.data.models.DateStartEndTime
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PVRTaskItem
import com.lorlerex.common.data.models.PlayBillItem
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.torbevia.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * The DAO operations the jobs use, against the app database (version 16, nine tables) on
 * Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseDaoTest {
    private lateinit var db: AppDatabase
    private val day = ZonedDateTime.of(2026, 12, 14, 0, 0, 0, 0, ZoneId.systemDefault())

    @Before
    fun open() {
        // In-memory, so nothing outlives the test; main-thread queries are allowed because the
        // tests call the DAOs from runBlocking on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        runBlocking {
            db.channelDao().insertChannelsAndProperties(
                listOf(ChannelItem("c1", "One"), ChannelItem("c2", "Two"), ChannelItem("c3", "Three")),
                listOf(props("c1", 3), props("c2", 1), props("c3", 2))
            )
        }
    }

    @After
    fun close() = db.close()

    /**
     * The second argument decides getAllChannels' order: numbers 3, 1 and 2 for c1, c2 and c3 list
     * them as c2, c3, c1.
     */
    private fun props(id: String, no: Int) =
        ChannelDynamicPropertiesItem(id, no, false, null, null, true, 7200000, true, true)

    /**
     * A programme from start lasting the given whole hours.
     */
    private fun playbill(id: String, channel: String, start: ZonedDateTime, hours: Long) =
        PlayBillItem(id, "Show $id", null, channel, start, start.plusHours(hours), false, 0, null, null, null, "", null, null, null)

    @Test
    fun favouriteChannels() = runBlocking {
        val channels = db.channelDao()
        assertEquals(listOf("c2", "c3", "c1"), channels.getAllChannels().map { it.channel.id })

        // Each call replaces the favourites: after c1 and c3, the call with c2 alone leaves c2 as
        // the only favourite.
        channels.clearFavoritesAndInsertNew(arrayListOf("c1", "c3"))
        assertEquals(setOf("c1", "c3"), channels.getAllChannels().filter { it.properties.isFavorite }.map { it.channel.id }.toSet())
        channels.clearFavoritesAndInsertNew(arrayListOf("c2"))
        assertEquals(listOf("c2"), channels.getAllChannels().filter { it.properties.isFavorite }.map { it.channel.id })
        assertEquals("Two", channels.getChannelById("c2")?.channel?.name)
        assertNull(channels.getChannelById("none"))
    }

    @Test
    fun playbillsByDate() = runBlocking {
        val dao = db.playBillDao()
        // For c1 against day: p1 runs from -2 h to -1 h and ends before it, p2 runs from -1 h to
        // +1 h, p3 starts at +5 h; p4 is on c2.
        dao.insertPlaybills(listOf(
            playbill("p1", "c1", day.minusHours(2), 1),
            playbill("p2", "c1", day.minusHours(1), 2),
            playbill("p3", "c1", day.plusHours(5), 1),
            playbill("p4", "c2", day.plusHours(1), 1)
        ))
        // A programme still running at the start of the day counts for that day.
        assertEquals(listOf("p2", "p3"), dao.getChannelPlaybillsFromDate("c1", day).map { it.id })

        val responses = dao.getChannelsPlaybills(listOf(
            PlaybillRequestForChannelDate("c2", DateStartEndTime(day.toLocalDate())),
            PlaybillRequestForChannelDate("c3", DateStartEndTime(day.toLocalDate()))
        ))
        // c3 has no programmes and gets an empty list, not null, so the !! holds for every answer.
        assertEquals(listOf(listOf("p4"), emptyList()), responses.map { r -> r.playbills!!.map { it.id } })

        // The cut-off is day plus 3 h in epoch milliseconds: p3, starting at +5 h, goes; p2, from
        // -1 h, stays.
        dao.deleteChannelPlaybillsAfterDate("c1", day.plusHours(3).toInstant().toEpochMilli())
        assertEquals(listOf("p2"), dao.getChannelPlaybillsFromDate("c1", day).map { it.id })
    }

    private fun bookmark(id: String, position: Long) = BookmarkDbItem(
        id, "Movie $id", "About $id", "2020", 95, "thumb", null, null, null, null, 2,
        null, null, listOf("drama", "crime"), Pair(1, 4), position, ItemType.MOVIE, null, "4.5"
    )

    @Test
    fun bookmarks() = runBlocking {
        val dao = db.bookmarkDao()
        // The second call replaces the whole set: b1 goes, b2 takes position 300 and b3 is added.
        dao.clearBookmarksAndInsertNew(listOf(bookmark("b1", 60), bookmark("b2", 120)))
        dao.clearBookmarksAndInsertNew(listOf(bookmark("b2", 300), bookmark("b3", 10)))
        val stored = dao.get().associateBy { it.id }
        assertEquals(setOf("b2", "b3"), stored.keys)
        assertEquals(300L, stored.getValue("b2").bookmarkPosition)
        // The genre list and the season and episode pair come back equal to what was stored.
        assertEquals(listOf("drama", "crime"), stored.getValue("b2").genres)
        assertEquals(Pair(1, 4), stored.getValue("b2").playbillSeriesSeasonAndNumber)

        dao.deleteById("b3")
        // all() is a Flow; first() takes its current list.
        assertEquals(listOf("b2"), dao.all().first().map { it.id })
    }

    @Test
    fun remindersDueInWindow() = runBlocking {
        val now = day.plusHours(10)
        db.playBillDao().insertPlaybills(listOf(
            playbill("p1", "c1", now.minusHours(1), 1),
            playbill("p2", "c1", now.plusMinutes(3), 1),
            playbill("p3", "c2", now.plusHours(2), 1)
        ))
        val dao = db.reminderDao()
        // p1 started an hour before now, p2 starts 3 minutes after it, p3 two hours after it and
        // carries series id s1.
        dao.clearRemindersAndInsertNew(arrayListOf(
            ReminderItem("p1", "Show p1", "PROGRAM", now.minusHours(1), now, "c1", null),
            ReminderItem("p3", "Show p3", "PROGRAM", now.plusHours(2), now.plusHours(3), "c2", "s1", true),
            ReminderItem("p2", "Show p2", "PROGRAM", now.plusMinutes(3), now.plusHours(1), "c1", null)
        ))
        val due = dao.getSchedulableReminders(now.toInstant().toEpochMilli())
        // Only reminders starting after now count, ordered by start time: p1 drops out and p2
        // comes before p3 though p3 was inserted first.
        assertEquals(listOf("p2", "p3"), due.map { it.playbillId })
        assertEquals(now.plusMinutes(3).toInstant(), due.first().startTime!!.toInstant())
        assertEquals(listOf("Show p2", "Show p3"), dao.getAllReminders(now.toInstant().toEpochMilli()).map { it.playbillTitle })
        assertEquals("c1", dao.getReminderStatus("c1", "p2")?.channelId)

        // p3 goes by its series id, p1 by its playbill id, leaving p2.
        dao.deleteSeriesReminders(listOf("s1"))
        dao.deleteReminder(listOf("p1"))
        assertEquals(listOf("p2"), dao.getReminders().first().map { it.id })
        assertNull(dao.getReminder("p3"))
    }

    @Test
    fun recordings() = runBlocking {
        val dao = db.pvrTaskDao()
        val task = PVRTaskItem("t1", "c1", null, "One", null, "SUCCESS", listOf("a", "b"), "p1", "PlaybillBased",
            null, "Match", day, day.plusHours(2), false, null, "file1")
        // The two tasks are written through the DAO's insertAdapter inside one transaction; t2
        // differs only in id and the series flag.
        db.runInTransaction { dao.insertAdapter.insert(listOf(task, task.copy(id = "t2", isSeriesRecording = true))) }
        val stored = dao.getAll().first().associateBy { it.id }
        assertEquals(setOf("t1", "t2"), stored.keys)
        assertEquals(listOf("a", "b"), stored.getValue("t1").childPVRIds)
        assertEquals(day.toInstant(), stored.getValue("t1").startTime!!.toInstant())
        assertEquals(true, stored.getValue("t1").shouldBeAvailableOnHome())
    }
}
