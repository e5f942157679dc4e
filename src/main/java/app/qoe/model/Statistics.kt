/*
 * Immutable set of five nullable playback statistics strings, with value equality and a readable
 * toString.
 */
package app.qoe.model

class Statistics(
    val bitrate:String?,
    val resolution:String?,
    val framerate:String?,
    val codec:String?,
    val language:String?
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another Statistics can be equal, and two fields that are both null count as
        // matching.
        if (other !is Statistics) return false

        if (bitrate != other.bitrate) return false
        if (resolution != other.resolution) return false
        if (framerate != other.framerate) return false
        if (codec != other.codec) return false
        if (language != other.language) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a fold with multiplier 31. With only bitrate set to "a", 97 is multiplied by 31
        // four times and gives 89581537, and all nulls give 0.
        var result = bitrate?.hashCode() ?:0
        result = 31 * result + (resolution?.hashCode() ?: 0)
        result = 31 * result + (framerate?.hashCode() ?: 0)
        result = 31 * result + (codec?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)

        return result
    }

     override fun toString(): String {
        return "Statistics(" +
                  "bitrate=${bitrate}" +
                  ", resolution=${resolution}" +
                  ", framerate=${framerate}" +
                  ", codec=${codec}" +
                  ", language=${language}" +
")"
    }


}
