package com.lorlerex.login.presentation;


import app.crash.GlobalState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplaceDialogAction implements Function0 {
   public final boolean showDialog;
   public final LoginViewModel viewModel;

   public ReplaceDialogAction(boolean z, LoginViewModel loginViewModel) {
      this.showDialog = z;
      this.viewModel = loginViewModel;
   }

   @Override
   public final Object invoke() {
      return createReplaceDialogMobile$lambda$1(this.showDialog, this.viewModel);
   }

   /**
    * Playback state is reset every time, even without a dialog. Only when showDialog is true is a
    * logout launched, after which the screen returns to login.
    */
   private static final Unit createReplaceDialogMobile$lambda$1(boolean showDialog, final LoginViewModel this$0) {
      GlobalState.resetPlayerState();
      if (showDialog) {
         this$0.createReplaceDialogMobile();
      }
      return Unit.INSTANCE;
   }
}
