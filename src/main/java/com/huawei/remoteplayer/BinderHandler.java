/*
 * Forwards player events to a remote client. Each event callback checks that an IMediaPlayCallBack
 * has been set through setMediaCallback and, if so, calls it with this handler's player id, a
 * distinct event code and the payload wrapped in a RemoteParameter. Until a callback is set,
 * events are dropped with nothing sent. A RemoteException from the client is logged and swallowed,
 * and in that case onError and onInfo return false. The handler also keeps a DmpPlayer set through
 * setPlayer, so that releasePlayer can release it.
 */
package com.huawei.remoteplayer;

import android.graphics.Rect;
import android.os.RemoteException;

import com.huawei.clientplayer.DmpListener;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.DmpPlayer;

public class BinderHandler implements DmpListener {
    private static final String TAG = "BinderHandler";
    /**
     * Null until setMediaCallback is called. Every forwarding method tests it first, so events
     * raised before a client registers are lost rather than queued.
     */
    private IMediaPlayCallBack handler = null;
    /**
     * Sent as the first argument of every callback, so a client serving several handlers can tell
     * which player raised an event.
     */
    private int playerId;
    /**
     * Stays null until setPlayer is called. releasePlayer is the only method here that calls
     * release on it.
     */
    private DmpPlayer player = null;

    public BinderHandler(int id) {
        this.playerId = id;
    }

    public IMediaPlayCallBack getMediaCallback() {
        return handler;
    }

    public DmpPlayer getPlayer() {
        return player;
    }

    /**
     * Reports false both when no callback is set and when the binder call throws, so an absent
     * client and an unreachable one look the same to the caller.
     */
    public boolean isALive() {
        PlayerLog.i(TAG, "isALive:");
        if (handler != null) {
            try {
                return handler.isClientAlive();
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(DmpPlayer mp, int percent) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onBufferingUpdate:" + playerId);
                // The percent value is wrapped as an integer-type parameter. For example, 45
                // travels as baseData "45" and comes back from getInnerData as Integer 45.
                handler.callBack(playerId, 1008, new RemoteParameter(percent));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    }

    @Override
    public void onCompletion(DmpPlayer mp) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onCompletion:" + playerId);
                // Completion, prepared and preparing send an empty string-type parameter. The seek
                // and start events send integer 0 instead.
                handler.callBack(playerId, 1007, new RemoteParameter(""));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    }

    @Override
    public boolean onError(DmpPlayer mp, int what, int extra, Object obj) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onError:" + playerId);
                // The client's boolean is passed back to the player. If there is no callback or
                // the call fails, the method falls through to return false.
                return handler.onError(playerId, what, extra, new RemoteParameter(obj));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
        return false;
    }

    @Override
    public boolean onInfo(DmpPlayer mp, int what, int extra, Object obj) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onInfo id:" + playerId + " what:" + what + " extra:" + extra);
                // Like onError, this returns the client's decision, or false when there is no
                // callback or the call fails.
                return handler.onInfo(playerId, what, extra, new RemoteParameter(obj));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
        return false;
    }

    @Override
    public void onPrepared(DmpPlayer mp) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onPrepared :" + playerId);
                handler.callBack(playerId, 1006, new RemoteParameter(""));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    }

    @Override
    public void onPreparing(DmpPlayer mp) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onPreparing :" + playerId);
                handler.callBack(playerId, 1013, new RemoteParameter(""));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    }

    @Override
    public void onSeekComplete(DmpPlayer mp) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onSeekComplete:" + playerId);
                handler.callBack(playerId, 1010, new RemoteParameter(0));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    }

    @Override
    public void onSeekStart(DmpPlayer mp) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onSeekStart:" + playerId);
                handler.callBack(playerId, 1011, new RemoteParameter(0));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    }

    @Override
    public void onStartPlaying(DmpPlayer mp) {
        if (handler != null) {
            try {
                PlayerLog.i(TAG, "onStartPlaying:" + playerId);
                handler.callBack(playerId, 1009, new RemoteParameter(0));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(DmpPlayer mp, int width, int height) {
        if (handler != null) {
            try {
                // The frame size becomes a Rect with its origin at 0,0, so width and height become
                // right and bottom. For example, 1920 by 1080 is sent as Rect(0, 0, 1920, 1080),
                // which RemoteParameter carries as a Parcelable.
                Rect rect = new Rect(0, 0, width, height);
                PlayerLog.i(TAG, "onVideoSizeChanged:" + playerId);
                handler.callBack(playerId, 1012,
                        new RemoteParameter(rect));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    }

    /**
     * Clears the reference after release, so a second call does nothing and getPlayer returns null
     * afterwards.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Replaces any earlier callback. Passing null stops all further forwarding.
     */
    public void setMediaCallback(IMediaPlayCallBack handler) {
        PlayerLog.i(TAG, "setMediaCallback id:" + playerId);
        this.handler = handler;
    }

    public void setPlayer(DmpPlayer player) {
        this.player = player;
    }

    @Override
    public DmpPlayer getDmpPlayer() {
        return null;
    }
}
