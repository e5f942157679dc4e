/*
 * Turns a click on a remote-control button into one remote key sent through the DLNA repository.
 * Each listener is built with a repository and a fixed key index; onClick maps that index to a
 * RemoteKey singleton and passes it to sendRemoteKey after casting the repository to DlnaManager.
 * A null repository makes every click a no-op.
 */
package com.lorlerex.dlna.presentation;

import android.view.View;

import com.lorlerex.common.data.models.dlna.RemoteKey;
import com.lorlerex.common.repositories.DlnaRepository;

import dlna.DlnaManager;

public final class RemoteKeyClickListener implements View.OnClickListener {
   // Selects which remote key a click sends.
   public final int keyIndex;
   /**
    * May be null, in which case clicks send nothing; a non-null value must also be a DlnaManager,
    * or the cast in onClick throws ClassCastException at click time.
    */
   public final DlnaRepository repository;

   /**
    * Takes the repository first and the index second, the reverse of the field order; neither is
    * checked here.
    */
   public RemoteKeyClickListener(DlnaRepository repository, int keyIndex) {
      this.keyIndex = keyIndex;
      this.repository = repository;
   }

   @Override
   public final void onClick(View view) {
      // Indexes 0 to 13 map in order to ChannelPrevious, FastForward, FastRewind, PlayPause, Home,
      // Mute, Back, Up, Down, Right, Left, Enter, VolumeUp and VolumeDown; for example keyIndex 9
      // sends Right.
      switch (this.keyIndex) {
         case 0:
            {
               // Each branch copies the field into a local and checks it for null before the cast,
               // so a listener built without a repository ignores clicks instead of failing.
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.ChannelPrevious.INSTANCE);
               }
               return;
            }
         case 1:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.FastForward.INSTANCE);
               }
               return;
            }
         case 2:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.FastRewind.INSTANCE);
               }
               return;
            }
         case 3:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.PlayPause.INSTANCE);
               }
               return;
            }
         case 4:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.Home.INSTANCE);
               }
               return;
            }
         case 5:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.Mute.INSTANCE);
               }
               return;
            }
         case 6:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.Back.INSTANCE);
               }
               return;
            }
         case 7:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.Up.INSTANCE);
               }
               return;
            }
         case 8:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.Down.INSTANCE);
               }
               return;
            }
         case 9:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.Right.INSTANCE);
               }
               return;
            }
         case 10:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.Left.INSTANCE);
               }
               return;
            }
         case 11:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.Enter.INSTANCE);
               }
               return;
            }
         case 12:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.VolumeUp.INSTANCE);
               }
               return;
            }
         case 13:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.VolumeDown.INSTANCE);
               }
               return;
            }
         // Any index outside 0 to 13, negative ones included, sends ChannelNext.
         default:
            {
               DlnaRepository repository = this.repository;
               if (repository != null) {
                  ((DlnaManager)repository).sendRemoteKey(RemoteKey.ChannelNext.INSTANCE);
               }
               return;
            }
      }
   }
}
