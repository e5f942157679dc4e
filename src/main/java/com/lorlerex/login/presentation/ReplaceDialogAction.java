package com.lorlerex.login.presentation;

import androidx.lifecycle.ViewModelKt;

import app.crash.GlobalState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
    * coroutine launched, with a LoginJobCallback of kind 1 attached to its job.
    */
   private static final Unit createReplaceDialogMobile$lambda$1(boolean showDialog, final LoginViewModel this$0) {
      GlobalState.resetPlayerState();
      if (showDialog) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginViewModel$createReplaceDialogMobile$6$1(this$0, null)).invokeOnCompletion(new LoginJobCallback(this$0, 1));
      }
      return Unit.INSTANCE;
   }
}
