/*
 * Keyboard editor-action listener that reacts only to the Done action. For kind 0 it calls
 * attemptLogin on a LoginFragment, and for any other kind it calls submitLoginCode on a
 * SubmitLoginCodeFragment.
 */
package com.lorlerex.login.presentation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SubmitOnEditorAction implements TextView.OnEditorActionListener {
   public final int kind;
   public final LoginBaseFragment host;

   public SubmitOnEditorAction(LoginBaseFragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
      // The host is cast on each event, so a kind that does not match the host's fragment type
      // throws ClassCastException.
      switch (this.kind) {
         case 0:
            return SubmitOnEditorAction.attemptLogin((LoginFragment) this.host, textView, actionId, keyEvent);
         default:
            return SubmitOnEditorAction.submitLoginCode((SubmitLoginCodeFragment) this.host, textView, actionId, keyEvent);
      }
   }

   private static final boolean attemptLogin(LoginFragment fragment, TextView textView, int actionId, KeyEvent keyEvent) {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
         fragment.attemptLogin();
      }
      // Returns true for every action id, Done or not, which marks the action as consumed so the
      // keyboard's default handling is not applied.
      return true;
   }

   private static final boolean submitLoginCode(SubmitLoginCodeFragment fragment, TextView textView, int actionId, KeyEvent keyEvent) {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
         fragment.submitLoginCode();
      }
      return true;
   }
}
