/*
 * Login result that carries landing-page UI data, delivered as a UiAction through its LoginResult
 * base.
 */
package com.lorlerex.login.presentation;

import com.lorlerex.common.data.models.ui.LandingPageUI;

public final class LandingPageResult extends LoginResult {
   public final LandingPageUI landingPage;

   public LandingPageResult(LandingPageUI landingPage) {
      this.landingPage = landingPage;
   }
}
