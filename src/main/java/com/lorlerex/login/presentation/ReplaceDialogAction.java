package com.lorlerex.login.presentation;


import app.crash.GlobalState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplaceDialogAction implements Function0 {
   public final boolean showDialog;
   public final LoginViewModel viewModel;

   public ReplaceDialogAction(boolean showDialog, LoginViewModel viewModel) {
      this.showDialog = showDialog;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      return resetPlayerAndLogOut(this.showDialog, this.viewModel);
   }

   /**
    * Playback state is reset every time, even without a dialog. Only when showDialog is true is a
    * logout launched, after which the screen returns to login.
    */
   private static final Unit resetPlayerAndLogOut(boolean showDialog, final LoginViewModel viewModel) {
      GlobalState.resetPlayerState();
      if (showDialog) {
         viewModel.createReplaceDialogMobile();
      }
      return Unit.INSTANCE;
   }
}
