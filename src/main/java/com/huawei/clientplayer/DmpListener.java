/*
 * Combines the player's info, error, video-size, seek, buffering, completion, prepared and
 * preparing callbacks into one listener that also exposes its DmpPlayer.
 */
package com.huawei.clientplayer;

import com.huawei.playerinterface.DmpPlayer;

public interface DmpListener extends DmpPlayer.OnInfoListener, DmpPlayer.OnErrorListener,
    DmpPlayer.OnVideoSizeChangedListener, DmpPlayer.OnSeekListener, DmpPlayer.OnBufferingUpdateListener,
    DmpPlayer.OnCompletionListener, DmpPlayer.OnPreparedListener, DmpPlayer.onPreparingListener
{
    /**
     * 获取播放核心
     * 
     * @return DmpPlayer
     */
    DmpPlayer getDmpPlayer();
}
