/*
 * Carries a kotlin Pair as a ProfileResult, stored as given.
 */
package com.lorlerex.profile.presentation;

import kotlin.Pair;

public final class PairResult extends ProfileResult {
   public final Pair pair;

   public PairResult(Pair pair) {
      super();
      this.pair = pair;
   }
}
