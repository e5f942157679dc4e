package com.lorlerex.login.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback for the login code view model: kind 0 shows the result dialog with true, any other kind
 * with false.
 */
public final class LoadingToggle implements Function0<Unit> {
   public final int kind;
   public final SubmitLoginCodeFragment fragment;

   public LoadingToggle(SubmitLoginCodeFragment submitLoginCodeFragment, int i) {
      this.kind = i;
      this.fragment = submitLoginCodeFragment;
   }

   @Override
   public final Unit invoke() {
      // Both branches return the unit value Unit.INSTANCE.
      return this.kind != 0 ?  LoadingToggle.observeViewModel$lambda$4$lambda$3$lambda$2(this.fragment) :  LoadingToggle.observeViewModel$lambda$4$lambda$3$lambda$1(this.fragment);
   }

   private static final Unit observeViewModel$lambda$4$lambda$3$lambda$1(SubmitLoginCodeFragment this$0) {
      this$0.showResultDialog(true);
      return Unit.INSTANCE;
   }

   private static final Unit observeViewModel$lambda$4$lambda$3$lambda$2(SubmitLoginCodeFragment this$0) {
      this$0.showResultDialog(false);
      return Unit.INSTANCE;
   }
}
