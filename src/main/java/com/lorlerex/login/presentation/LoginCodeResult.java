/*
 * Login result that carries a LoginCodeUI value to whatever consumes login UiActions.
 */
package com.lorlerex.login.presentation;

import com.lorlerex.common.data.models.ui.LoginCodeUI;

public final class LoginCodeResult extends LoginResult {
   public final LoginCodeUI loginCode;

   public LoginCodeResult(LoginCodeUI loginCode) {
      this.loginCode = loginCode;
   }
}
