package com.lorlerex.dlna.presentation;

import android.view.View;

import com.lorlerex.common.data.models.dlna.RemoteKey;
import com.lorlerex.common.repositories.DlnaRepository;

import dlna.DlnaManager;

/**
 * Click listener that sends one fixed remote key through the repository. The clicked view is never
 * read.
 */
public final class RemoteKeyClickListener implements View.OnClickListener {
   // Selects which remote key a click sends.
   public final int keyIndex;
   public final DlnaRepository repository;

   /**
    * Arguments come in the order repository, keyIndex. Both fields are final, so the key cannot
    * change after construction.
    */
   public RemoteKeyClickListener(DlnaRepository repository, int keyIndex) {
      this.keyIndex = keyIndex;
      this.repository = repository;
   }

   @Override
   public final void onClick(View view) {
      // Index mapping: 0 ChannelPrevious, 1 FastForward, 2 FastRewind, 3 PlayPause, 4 Home, 5
      // Mute, 6 Back, 7 Up, 8 Down, 9 Right, 10 Left, 11 Enter, 12 VolumeUp, 13 VolumeDown.
      switch (this.keyIndex) {
         case 0:
            {
               // Every case casts the repository to DlnaManager before sending, so any other
               // DlnaRepository implementation throws ClassCastException on click.
               DlnaRepository repository = this.repository;
               // When the repository is null the click is silently dropped, and every case repeats
               // this check.
               if (repository != null) {
                  RemoteKey.ChannelPrevious previous = RemoteKey.ChannelPrevious.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(previous);
               }
               return;
            }
         case 1:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.FastForward forward = RemoteKey.FastForward.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(forward);
               }
               return;
            }
         case 2:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.FastRewind rewind = RemoteKey.FastRewind.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(rewind);
               }
               return;
            }
         case 3:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.PlayPause pause = RemoteKey.PlayPause.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(pause);
               }
               return;
            }
         case 4:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.Home home = RemoteKey.Home.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(home);
               }
               return;
            }
         case 5:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.Mute mute = RemoteKey.Mute.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(mute);
               }
               return;
            }
         case 6:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.Back back = RemoteKey.Back.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(back);
               }
               return;
            }
         case 7:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.Up up = RemoteKey.Up.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(up);
               }
               return;
            }
         case 8:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.Down down = RemoteKey.Down.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(down);
               }
               return;
            }
         case 9:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.Right right = RemoteKey.Right.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(right);
               }
               return;
            }
         case 10:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.Left left = RemoteKey.Left.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(left);
               }
               return;
            }
         case 11:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.Enter enter = RemoteKey.Enter.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(enter);
               }
               return;
            }
         case 12:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.VolumeUp up = RemoteKey.VolumeUp.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(up);
               }
               return;
            }
         case 13:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.VolumeDown down = RemoteKey.VolumeDown.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(down);
               }
               return;
            }
         // Every other index, including negatives and 14 or higher, sends ChannelNext, so no index
         // is rejected.
         default:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  RemoteKey.ChannelNext next = RemoteKey.ChannelNext.INSTANCE;
                  ((DlnaManager)repository).sendRemoteKey(next);
               }
               return;
            }
      }
   }
}
