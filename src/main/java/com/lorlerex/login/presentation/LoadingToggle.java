/*
 * Kotlin no-argument callback that shows the submit-code result dialog, passing true to
 * showResultDialog for kind 0 and false for any other kind.
 */
package com.lorlerex.login.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingToggle implements Function0<Unit> {
   public final int kind;
   public final SubmitLoginCodeFragment fragment;

   public LoadingToggle(SubmitLoginCodeFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   /**
    * Only zero versus non-zero is checked, so kinds 1 and 2 both reach showResultDialog(false).
    */
   @Override
   public final Unit invoke() {
      // Both branches return the unit value Unit.INSTANCE.
      return this.kind != 0 ?  LoadingToggle.showFailureDialog(this.fragment) :  LoadingToggle.showSuccessDialog(this.fragment);
   }

   private static final Unit showSuccessDialog(SubmitLoginCodeFragment fragment) {
      fragment.showResultDialog(true);
      return Unit.INSTANCE;
   }

   private static final Unit showFailureDialog(SubmitLoginCodeFragment fragment) {
      fragment.showResultDialog(false);
      return Unit.INSTANCE;
   }
}
