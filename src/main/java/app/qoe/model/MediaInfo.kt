/*
 * Mutable description of a media item. All ten nullable properties start as null and are set one
 * by one after construction. equals, hashCode and toString all cover the same ten properties, so
 * two instances with matching values compare and hash alike.
 */
package app.qoe.model

import net.landevan.soeasy.qoe.core.enums.PlaybackType

/**
 * Changing any property changes hashCode, so an instance must not be mutated while it sits in a
 * hash-based set or serves as a map key.
 */
class MediaInfo
{
    var mediaId:String?=null
    var title: String?=null;
    var playbackType : PlaybackType?=null
    public var manifestDomain:String? = null;
    public var genres:String? =null
    public var channel:String? =null
    public var channelId:String? =null
    public var season:Int? =null
    public var episode:Int? =null
    public var episodeTitle:String? =null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another MediaInfo can be equal, and two properties that are both null count as
        // matching.
        if (other !is MediaInfo) return false

        if (mediaId != other.mediaId) return false
        if (title != other.title) return false
        if (playbackType != other.playbackType) return false
        if (manifestDomain != other.manifestDomain) return false
        if (genres != other.genres) return false
        if (channel != other.channel) return false
        if (channelId != other.channelId) return false
        if (season != other.season) return false
        if (episode != other.episode) return false
        if (episodeTitle != other.episodeTitle) return false

        return true
    }

    // Every field adds 0 when null.
    override fun hashCode(): Int {
        // This is a fold with multiplier 31. A fresh instance with nothing set hashes to 0, and
        // setting only episodeTitle to "a" gives 97.
        var result = mediaId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (playbackType?.hashCode() ?: 0)
        result = 31 * result + (manifestDomain?.hashCode() ?: 0)
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (episode?.hashCode() ?: 0)
        result = 31 * result + (episodeTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaInfo(" +
                "id=${mediaId}" +
                ", title=${title}" +
                ", playbackType=${playbackType}" +
                ", manifestDomain=${manifestDomain}" +
                ", genres=${genres}" +
                ", channel=${channel}" +
                ", channelId=${channelId}" +
                ", season=${season}" +
                ", episode=${episode}" +
                ", episodeTitle=${episodeTitle}" +
                ")"
    }

}
