/*
 * Login result that carries the exception from a failed step.
 */
package com.lorlerex.login.presentation;

public final class ErrorResult extends LoginResult {
   public final Exception error;

   public ErrorResult(Exception error) {
      this.error = error;
   }
}
