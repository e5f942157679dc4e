/*
 * Runnable that polls the view model with the stored login code and then reposts itself on the
 * fragment's handler. Polling therefore repeats every ten seconds for as long as the runnable
 * stays queued.
 */
package com.lorlerex.login.presentation;

import com.lorlerex.common.data.models.ui.LoginCodeUI;

public final class LoginCodePoller implements Runnable {
   public final LoginCodeUI loginCode;

   public final LoginWithCodeFragment fragment;

   public LoginCodePoller(LoginCodeUI loginCode, LoginWithCodeFragment fragment) {
      this.loginCode = loginCode;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      LoginCodeUI loginCode = this.loginCode;
      // A null code ends the chain, because nothing is polled and nothing is posted again.
      if (loginCode != null) {
         LoginViewModel viewModel = this.fragment.getViewModel();
         viewModel.pollLoginCode(loginCode, new LoginDeferredAction(this.fragment, 1));
         // Poll again in ten seconds.
         this.fragment.getHandler().postDelayed(this, 10000L);
      }
   }
}
