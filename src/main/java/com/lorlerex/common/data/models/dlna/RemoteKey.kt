/*
 * Names a closed set of remote-control keys, each bound to one fixed key code kept as a hex
 * string. Because the class is sealed, a when over RemoteKey can cover every key without an else
 * branch.
 */
package com.lorlerex.common.data.models.dlna

/**
 * keyCode keeps the 0x prefix as text, so readers get it exactly as written.
 */
sealed class RemoteKey(val keyCode: String) {
    data object Enter : RemoteKey("0x000D")
    data object Back : RemoteKey("0x0008")
    data object Left : RemoteKey("0x0025")
    data object Right : RemoteKey("0x0027")
    data object Up : RemoteKey("0x0026")
    data object Down : RemoteKey("0x0028")
    data object Home : RemoteKey("0x0110")
    data object Mute : RemoteKey("0x0105")
    data object PlayPause : RemoteKey("0x0107")
    data object FastForward : RemoteKey("0x0108")
    data object FastRewind : RemoteKey("0x0109")

    data object ChannelNext : RemoteKey("0x0101")

    data object ChannelPrevious : RemoteKey("0x0102")

    data object VolumeUp : RemoteKey("0x0103")

    data object VolumeDown : RemoteKey("0x0104")
}
