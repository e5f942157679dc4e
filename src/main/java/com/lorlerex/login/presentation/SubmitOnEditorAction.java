package com.lorlerex.login.presentation;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action listener. Kind 0 needs a LoginFragment host and any other kind a
 * SubmitLoginCodeFragment, otherwise the cast fails.
 */
public final class SubmitOnEditorAction implements TextView.OnEditorActionListener {
   public final int kind;
   public final LoginBaseFragment host;

   public SubmitOnEditorAction(LoginBaseFragment loginBaseFragment, int i) {
      this.kind = i;
      this.host = loginBaseFragment;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
      switch (this.kind) {
         case 0:
            boolean onViewCreated$lambda$1 = SubmitOnEditorAction.onViewCreated$lambda$1((LoginFragment) this.host, textView, i, keyEvent);
            return onViewCreated$lambda$1;
         default:
            boolean onViewCreated$lambda$3 = SubmitOnEditorAction.onViewCreated$lambda$3((SubmitLoginCodeFragment) this.host, textView, i, keyEvent);
            return onViewCreated$lambda$3;
      }
   }

   // 6 is the IME "done" action.
   private static final boolean onViewCreated$lambda$1(LoginFragment this$0, TextView textView, int actionId, KeyEvent keyEvent) {
      if (actionId == 6) {
         this$0.attemptLogin();
      }
      // True is returned for every action, not only done, so the event is always reported as
      // handled.
      return true;
   }

   private static final boolean onViewCreated$lambda$3(SubmitLoginCodeFragment this$0, TextView textView, int actionId, KeyEvent keyEvent) {
      if (actionId == 6) {
         this$0.submitLoginCode();
      }
      return true;
   }
}
