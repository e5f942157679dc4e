package com.lorlerex.login.presentation;

import android.view.View;

import com.lorlerex.common.extensions.ContextExtensionsKt;

/**
 * Click listener with no visible effect; it only does the static read below.
 */
public final class NoOpClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View v) {
      // Only reads the extensions' property table, which makes sure that class is initialized.
      ContextExtensionsKt.getDataStore(v.getContext());
   }
}
