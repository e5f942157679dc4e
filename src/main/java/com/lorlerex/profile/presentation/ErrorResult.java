/*
 * Carries a failure as a ProfileResult, keeping the exception it was given.
 */
package com.lorlerex.profile.presentation;

public final class ErrorResult extends ProfileResult {
   public final Exception exception;

   public ErrorResult(Exception exception) {
      super();
      this.exception = exception;
   }

}
