package com.lorlerex.login.presentation;

/**
 * Callback for the login code view model: kind 0 shows the result dialog with true, any other kind
 * with false.
 */
public final class LoadingToggle implements T8.a_2 {
   public final int kind;
   public final SubmitLoginCodeFragment fragment;

   public LoadingToggle(SubmitLoginCodeFragment submitLoginCodeFragment, int i) {
      this.kind = i;
      this.fragment = submitLoginCodeFragment;
   }

   @Override
   public final Object invoke() {
      // Both branches return the unit value H8.p_2.a.
      return this.kind != 0 ?  LoadingToggle.observeViewModel$lambda$4$lambda$3$lambda$2(this.fragment) :  LoadingToggle.observeViewModel$lambda$4$lambda$3$lambda$1(this.fragment);
   }

   private static final H8.p_2 observeViewModel$lambda$4$lambda$3$lambda$1(SubmitLoginCodeFragment this$0) {
      this$0.showResultDialog(true);
      return H8.p_2.a;
   }

   private static final H8.p_2 observeViewModel$lambda$4$lambda$3$lambda$2(SubmitLoginCodeFragment this$0) {
      this$0.showResultDialog(false);
      return H8.p_2.a;
   }
}
