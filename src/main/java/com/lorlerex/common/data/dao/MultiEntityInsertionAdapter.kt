/*
 * Turns one model object into the positional parameters of an SQLite INSERT OR REPLACE statement,
 * with one adapter instance serving any of nine tables according to the integer kind it was built
 * with. Room's EntityInsertionAdapter takes the SQL from createQuery and calls bind for each
 * entity before executing it, so the two when-blocks must agree: kind N in bind has to fill
 * exactly the placeholders that kind N in createQuery declares, in the same column order. Nullable
 * fields are stored as SQL NULL, booleans as 0 or 1, times, lists and pairs as values converted by
 * CommonUtils, and one map as Gson JSON text.
 */
package com.lorlerex.common.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.common.util.CommonUtils
import errors.ErrorFactory
import com.lorlerex.adverticalTVAds.db.InformationItem
import com.lorlerex.common.data.models.BookmarkDbItem
import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem
import com.lorlerex.common.data.models.ChannelItem
import com.lorlerex.common.data.models.FavoriteItem
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PVRTaskItem
import com.lorlerex.common.data.models.PlayBillItem
import com.lorlerex.common.data.models.ProfileItem
import com.lorlerex.common.data.models.ReminderItem
import com.google.gson.Gson

/**
 * Insertion adapter shared by several tables; [entityKind] selects the table and the entity type.
 */
class MultiEntityInsertionAdapter(
  database: RoomDatabase,
  val entityKind: Int,
) : EntityInsertionAdapter<Any>(database) {

  /**
   * Runs once per entity on the statement compiled from createQuery. Parameter indices are 1-based
   * and follow that query's column list, so index 1 is always its first column. The entity arrives
   * as Any and is cast to the class for entityKind, so an object of another class throws
   * ClassCastException before anything is bound. Each branch binds every placeholder of its query,
   * using explicit NULLs where needed. SQLite keeps earlier bindings until they are replaced, so a
   * skipped index would otherwise carry over a previous entity's value when the statement is
   * reused.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
    // The branch numbers are the same kinds createQuery switches on: 0 bookmarks, 1 channels, 2
    // channel dynamic properties, 3 favorites, 4 playbills, 5 profiles, 6 PVR tasks, 7 reminders,
    // 8 information items.
    when (entityKind) {
      0 -> {
        // Kind 0 fills the 19 bookmark columns. id and name are bound directly with no NULL case,
        // and every other nullable field becomes NULL when absent.
        val item = entity as BookmarkDbItem
        statement.bindString(1, item.id)
        statement.bindString(2, item.name)
        val description = item.description
        if (description == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, description)
        }
        val year = item.year
        if (year == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, year)
        }
        val duration = item.duration
        if (duration == null) {
          statement.bindNull(5)
        } else {
          // SupportSQLiteStatement binds integers only through bindLong, so Int values are
          // widened. For example, a duration of 5400 is stored as 5400.
          statement.bindLong(5, duration.toLong())
        }
        val thumbnail = item.thumbnail
        if (thumbnail == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, thumbnail)
        }
        val backgroundItemImage = item.backgroundItemImage
        if (backgroundItemImage == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, backgroundItemImage)
        }
        val portraitImage = item.portraitImage
        if (portraitImage == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, portraitImage)
        }
        val channelItemId = item.channelItemId
        if (channelItemId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, channelItemId)
        }
        val ratingName = item.ratingName
        if (ratingName == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, ratingName)
        }
        val ratingId = item.ratingId
        if (ratingId == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, ratingId.toLong())
        }
        // The start and end times go through CommonUtils.fromZonedDateTime and are stored as
        // integers. A null result is stored as NULL.
        val _tmp: Long? = CommonUtils.fromZonedDateTime(item.startTime)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp)
        }
        val _tmp_1: Long? = CommonUtils.fromZonedDateTime(item.endTime)
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_1)
        }
        // The genres list and the series/season pair are flattened to single strings by
        // CommonUtils, so code reading these columns needs the reverse conversion to get the list
        // or pair back.
        val _tmp_2: String? = CommonUtils.listToString(item.genres)
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_2)
        }
        val _tmp_3: String? = CommonUtils.pairToString(item.playbillSeriesSeasonAndNumber)
        if (_tmp_3 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_3)
        }
        // bookmarkPosition is already a Long and needs no widening.
        val bookmarkPosition = item.bookmarkPosition
        if (bookmarkPosition == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, bookmarkPosition)
        }
        // The enum is stored by ordinal, not by name, so the constant at position 2 is stored as
        // 2. Reordering or inserting ItemType constants changes what existing rows mean. itemType
        // is non-null, so column 17 is never NULL.
        val _tmp_4: ItemType = item.itemType
        statement.bindLong(17, _tmp_4.ordinal.toLong())
        val order = item.order
        if (order == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, order.toLong())
        }
        // averageScore is text, not a number, and is bound as a string.
        val averageScore = item.averageScore
        if (averageScore == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, averageScore)
        }
      }
      1 -> {
        // Kind 1 fills the 11 channel columns.
        val item = entity as ChannelItem
        statement.bindString(1, item.id)
        statement.bindString(2, item.name)
        val logoUrl = item.logoUrl
        if (logoUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, logoUrl)
        }
        // The subject IDs list is flattened by CommonUtils.listToString. A null result is stored
        // as NULL.
        val _tmp: String? = CommonUtils.listToString(item.subjectIDs)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp)
        }
        val blockedNetworks: List<Int>? = item.blockedNetworks
        // Blocked networks are stored as comma-joined text: [3, 17] becomes "3,17" and [5] becomes
        // "5". An empty list becomes empty text, which differs from a null list, which is stored
        // as NULL.
        val _tmp_1: String? = blockedNetworks?.joinToString(",")
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_1)
        }
        val ppv = item.isPPV
        // Nullable Booleans become three-state integers: null gives NULL, true gives 1 and false
        // gives 0. isFree, isCMAF and isMultiview use the same pattern in columns 7 to 9.
        val _tmp_2: Int? = if (ppv == null) null else if (ppv) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_2.toLong())
        }
        val free = item.isFree
        val _tmp_3: Int? = if (free == null) null else if (free) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_3.toLong())
        }
        val cmaf = item.isCMAF
        val _tmp_4: Int? = if (cmaf == null) null else if (cmaf) 1 else 0
        if (_tmp_4 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_4.toLong())
        }
        val multiview = item.isMultiview
        val _tmp_5: Int? = if (multiview == null) null else if (multiview) 1 else 0
        if (_tmp_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_5.toLong())
        }
        val camerasIds: Map<String, String>? = item.camerasIds
        // The cameras map is serialized with a new Gson instance, so a map of "a" to "b" is stored
        // as {"a":"b"}. A null map is stored as empty text rather than NULL, so column 10 is never
        // NULL, unlike the other nullable channel fields.
        val _tmp_6: String = if (camerasIds == null) "" else Gson().toJson(camerasIds)
        statement.bindString(10, _tmp_6)
        val ottPhysicalChannelId = item.ottPhysicalChannelId
        if (ottPhysicalChannelId == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, ottPhysicalChannelId)
        }
      }
      2 -> {
        // Kind 2 fills 9 columns. The item's id is written to the column named channelId.
        val item = entity as ChannelDynamicPropertiesItem
        statement.bindString(1, item.id)
        statement.bindLong(2, item.channelNo.toLong())
        // Non-null Booleans are bound directly as 1 or 0. isLocked is nullable and uses the
        // three-state form instead.
        statement.bindLong(3, if (item.isFavorite) 1L else 0L)
        val locked = item.isLocked
        val _tmp: Int? = if (locked == null) null else if (locked) 1 else 0
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp.toLong())
        }
        val mediaId = item.mediaId
        if (mediaId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, mediaId)
        }
        statement.bindLong(6, if (item.supportsTstv) 1L else 0L)
        // tstvLength is a required number widened to Long and has no NULL case.
        statement.bindLong(7, item.tstvLength.toLong())
        statement.bindLong(8, if (item.supportsCatchup) 1L else 0L)
        statement.bindLong(9, if (item.isSubscribed) 1L else 0L)
      }
      3 -> {
        // Kind 3 mirrors kind 0 field for field. The favorites column list puts portraitImage
        // before backgroundImage, so here portraitImage is bound at index 7 and the background
        // image at 8, the reverse of the bookmark branch.
        val item = entity as FavoriteItem
        statement.bindString(1, item.id)
        statement.bindString(2, item.name)
        val description = item.description
        if (description == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, description)
        }
        val year = item.year
        if (year == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, year)
        }
        val duration = item.duration
        if (duration == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, duration.toLong())
        }
        val thumbnail = item.thumbnail
        if (thumbnail == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, thumbnail)
        }
        val portraitImage = item.portraitImage
        if (portraitImage == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, portraitImage)
        }
        val backgroundItemImage = item.backgroundItemImage
        if (backgroundItemImage == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, backgroundItemImage)
        }
        val channelItemId = item.channelItemId
        if (channelItemId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, channelItemId)
        }
        val ratingName = item.ratingName
        if (ratingName == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, ratingName)
        }
        val ratingId = item.ratingId
        if (ratingId == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, ratingId.toLong())
        }
        // The times use the same CommonUtils conversion as the bookmark branch, and null results
        // are stored as NULL.
        val _tmp: Long? = CommonUtils.fromZonedDateTime(item.startTime)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp)
        }
        val _tmp_1: Long? = CommonUtils.fromZonedDateTime(item.endTime)
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_1)
        }
        val _tmp_2: String? = CommonUtils.listToString(item.genres)
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_2)
        }
        val _tmp_3: String? = CommonUtils.pairToString(item.playbillSeriesSeasonAndNumber)
        if (_tmp_3 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_3)
        }
        val bookmarkPosition = item.bookmarkPosition
        if (bookmarkPosition == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, bookmarkPosition)
        }
        val _tmp_4: ItemType = item.itemType
        statement.bindLong(17, _tmp_4.ordinal.toLong())
        val order = item.order
        if (order == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, order.toLong())
        }
        val averageScore = item.averageScore
        if (averageScore == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, averageScore)
        }
      }
      4 -> {
        // Kind 4 fills 19 playbill columns. Here genres is already a String and is bound as is,
        // not passed through listToString as in kinds 0 and 3.
        val item = entity as PlayBillItem
        statement.bindString(1, item.id)
        statement.bindString(2, item.name)
        val genres = item.genres
        if (genres == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, genres)
        }
        // channelId, like description at index 12, is non-null and bound without a NULL branch.
        statement.bindString(4, item.channelId)
        val _tmp: Long? = CommonUtils.fromZonedDateTime(item.startTime)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp)
        }
        val _tmp_1: Long? = CommonUtils.fromZonedDateTime(item.endTime)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_1)
        }
        statement.bindLong(7, if (item.hasReplayTv) 1L else 0L)
        // isFillProgram is numeric, not Boolean, so its value is widened to Long directly rather
        // than mapped to 1 or 0.
        statement.bindLong(8, item.isFillProgram.toLong())
        val ratingId = item.ratingId
        if (ratingId == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, ratingId.toLong())
        }
        val ratingName = item.ratingName
        if (ratingName == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, ratingName)
        }
        val seriesId = item.seriesId
        if (seriesId == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, seriesId)
        }
        statement.bindString(12, item.description)
        val posterUrl = item.posterUrl
        if (posterUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, posterUrl)
        }
        val thumbnail = item.thumbnail
        if (thumbnail == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, thumbnail)
        }
        // reminder, record and fromCache use the three-state form in columns 15 to 17.
        val reminder = item.reminder
        val _tmp_2: Int? = if (reminder == null) null else if (reminder) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_2.toLong())
        }
        val record = item.record
        val _tmp_3: Int? = if (record == null) null else if (record) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_3.toLong())
        }
        val fromCache = item.fromCache
        val _tmp_4: Int? = if (fromCache == null) null else if (fromCache) 1 else 0
        if (_tmp_4 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_4.toLong())
        }
        // The model's playbillSeasonAndEpisodeNumber pair fills the column named
        // playbillSeriesSeasonAndNumber.
        val _tmp_5: String? = CommonUtils.pairToString(item.playbillSeasonAndEpisodeNumber)
        if (_tmp_5 == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmp_5)
        }
        // This is the last of the 19 placeholders. hasAvailableStats is a plain Boolean stored as
        // 1 or 0.
        statement.bindLong(19, if (item.hasAvailableStats) 1L else 0L)
      }
      5 -> {
        // Kind 5 fills 11 profile columns. Only id and the superUser flag at index 7 are non-null.
        val item = entity as ProfileItem
        statement.bindString(1, item.id)
        val name = item.name
        if (name == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, name)
        }
        val profileType = item.profileType
        if (profileType == null) {
          statement.bindNull(3)
        } else {
          // profileType, spendingLimit and reminderInterval are nullable integers, widened to Long
          // when present. ratingID here is text, while ratingId in other branches is numeric.
          statement.bindLong(3, profileType.toLong())
        }
        val logoURL = item.logoURL
        if (logoURL == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, logoURL)
        }
        val ratingID = item.ratingID
        if (ratingID == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, ratingID)
        }
        val loginName = item.loginName
        if (loginName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, loginName)
        }
        statement.bindLong(7, if (item.superUser) 1L else 0L)
        val ratingName = item.ratingName
        if (ratingName == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, ratingName)
        }
        val spendingLimit = item.spendingLimit
        if (spendingLimit == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, spendingLimit.toLong())
        }
        val reminderInterval = item.reminderInterval
        if (reminderInterval == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, reminderInterval.toLong())
        }
        val phone = item.phone
        if (phone == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, phone)
        }
      }
      6 -> {
        val item = entity as PVRTaskItem
        // Kind 6 fills 16 PVR task columns. Only id and isSeriesRecording at index 14 are bound
        // without a NULL case.
        statement.bindString(1, item.id)
        val channelId = item.channelId
        if (channelId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, channelId)
        }
        val channelLogo = item.channelLogo
        if (channelLogo == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, channelLogo)
        }
        val channelName = item.channelName
        if (channelName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, channelName)
        }
        val seriesId = item.seriesId
        if (seriesId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, seriesId)
        }
        val status = item.status
        if (status == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, status)
        }
        // The child PVR ids list becomes one string through CommonUtils.listToString. A null
        // result is stored as NULL.
        val _tmp: String? = CommonUtils.listToString(item.childPVRIds)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp)
        }
        val playbillId = item.playbillId
        if (playbillId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, playbillId)
        }
        val policyType = item.policyType
        if (policyType == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, policyType)
        }
        val periodicId = item.periodicId
        if (periodicId == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, periodicId)
        }
        val name = item.name
        if (name == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, name)
        }
        // The start and end times at indices 12 and 13 use the same conversion as the other
        // branches.
        val _tmp_1: Long? = CommonUtils.fromZonedDateTime(item.startTime)
        if (_tmp_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_1)
        }
        val _tmp_2: Long? = CommonUtils.fromZonedDateTime(item.endTime)
        if (_tmp_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_2)
        }
        statement.bindLong(14, if (item.isSeriesRecording) 1L else 0L)
        val poster = item.poster
        if (poster == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, poster)
        }
        val fileId = item.fileId
        if (fileId == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, fileId)
        }
      }
      7 -> {
        val item = entity as ReminderItem
        // Kind 7 fills 8 reminder columns. id, name and contentType are required, while the times,
        // channel, series and seriesReminder may be NULL.
        statement.bindString(1, item.id)
        statement.bindString(2, item.name)
        statement.bindString(3, item.contentType)
        val _tmp: Long? = CommonUtils.fromZonedDateTime(item.startTime)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        val _tmp_1: Long? = CommonUtils.fromZonedDateTime(item.endTime)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_1)
        }
        val channelId = item.channelId
        if (channelId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, channelId)
        }
        val seriesId = item.seriesId
        if (seriesId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, seriesId)
        }
        val seriesReminder = item.seriesReminder
        // seriesReminder uses the three-state form: null gives NULL, true gives 1 and false gives
        // 0.
        val _tmp_2: Int? = if (seriesReminder == null) null else if (seriesReminder) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_2.toLong())
        }
      }
      // Kind 8 binds a single placeholder, the token. Any kind other than 0 to 8 reaches the else
      // branch, which throws the error from ErrorFactory.forEntity without binding anything.
      8 -> statement.bindString(1, (entity as InformationItem).token)
      else -> throw ErrorFactory.forEntity(entity)
    }
  }

  /**
   * Room compiles this text into the statement that bind fills. The text depends only on
   * entityKind, so one instance always writes to one table. INSERT OR REPLACE deletes any row that
   * clashes on a primary or unique key and inserts the new one in its place, so inserting an
   * existing id overwrites that row. Kinds outside 0 to 8 get a cached_events insert, where
   * nullif(?, 0) turns a bound 0 into NULL and keeps any other value.
   */
  public override fun createQuery(): String =
      when (entityKind) {
        // There are 19 placeholders, filled by bind's kind 0 branch in this column order, with
        // backgroundImage before portraitImage.
        0 -> "INSERT OR REPLACE INTO `bookmarks` (`id`,`name`,`description`,`year`,`duration`,`thumbnail`,`backgroundImage`,`portraitImage`,`channelId`,`ratingName`,`ratingId`,`startTime`,`endTime`,`genres`,`playbillSeriesSeasonAndNumber`,`bookmarkPosition`,`itemType`,`order`,`averageScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // There are 11 placeholders, filled by the kind 1 branch. camerasIds receives JSON text or
        // empty text.
        1 -> "INSERT OR REPLACE INTO `channels` (`id`,`name`,`logoUrl`,`subjectIDs`,`blockedNetworks`,`isPPV`,`isFree`,`isCMAF`,`isMultiview`,`camerasIds`,`ottPhysicalChannelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // There are 9 placeholders for kind 2. The channelId column receives the item's id.
        2 -> "INSERT OR REPLACE INTO `channelDynamicProperties` (`channelId`,`channelNo`,`isFavorite`,`isLocked`,`mediaId`,`supportsTstv`,`tstvLength`,`supportsCatchup`,`isSubscribed`) VALUES (?,?,?,?,?,?,?,?,?)"
        // There are 19 placeholders for kind 3. portraitImage comes before backgroundImage here,
        // unlike in the bookmarks query.
        3 -> "INSERT OR REPLACE INTO `favorites` (`id`,`name`,`description`,`year`,`duration`,`thumbnail`,`portraitImage`,`backgroundImage`,`channelId`,`ratingName`,`ratingId`,`startTime`,`endTime`,`genres`,`playbillSeriesSeasonAndNumber`,`bookmarkPosition`,`itemType`,`order`,`averageScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // There are 19 placeholders for kind 4. genres is plain text, and isFillProgram holds the
        // item's numeric value.
        4 -> "INSERT OR REPLACE INTO `playbills` (`id`,`name`,`genres`,`channelId`,`startTime`,`endTime`,`hasReplayTv`,`isFillProgram`,`ratingId`,`ratingName`,`seriesId`,`description`,`posterUrl`,`thumbnail`,`reminder`,`record`,`fromCache`,`playbillSeriesSeasonAndNumber`,`hasAvailableStats`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // There are 11 placeholders for kind 5.
        5 -> "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`profileType`,`logoURL`,`ratingID`,`loginName`,`superUser`,`ratingName`,`spendingLimit`,`reminderInterval`,`phone`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // There are 16 placeholders for kind 6. childPVRIds holds the flattened list.
        6 -> "INSERT OR REPLACE INTO `pvrtasks` (`id`,`channelId`,`channelLogo`,`channelName`,`seriesId`,`status`,`childPVRIds`,`playbillId`,`policyType`,`periodicId`,`name`,`startTime`,`endTime`,`isSeriesRecording`,`poster`,`fileId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // There are 8 placeholders for kind 7.
        7 -> "INSERT OR REPLACE INTO `reminders` (`id`,`name`,`contentType`,`startTime`,`endTime`,`channelId`,`seriesId`,`seriesReminder`) VALUES (?,?,?,?,?,?,?,?)"
        // There is one placeholder, filled with the information item's token.
        8 -> "INSERT OR REPLACE INTO `informationItem` (`token`) VALUES (?)"
        else -> "INSERT OR REPLACE INTO `cached_events` (`id`) VALUES (nullif(?, 0))"
      }
}
