/*
 * Holds one boolean outcome as a ProfileResult, set once at construction.
 */
package com.lorlerex.profile.presentation;

public final class BooleanResult extends ProfileResult {
   public final boolean flag;

   public BooleanResult(boolean flag) {
      super();
      this.flag = flag;
   }

}
