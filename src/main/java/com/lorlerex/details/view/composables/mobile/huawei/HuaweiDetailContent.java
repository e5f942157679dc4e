/*
 * Holds every input of a detail-screen metadata and buttons block and, when called with a
 * Composer, renders it through one of two composables: the Huawei buttons layout or the tablet
 * layout. Which one is fixed by the constructor used, since the two constructors take the same
 * values in different orders and differ only in setting variant to 0 or 1. Both paths pass the
 * stored values in the same order, plus a changed-flag value derived from the stored one.
 */
package com.lorlerex.details.view.composables.mobile.huawei;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.details.view.composables.tablet.MetadataAndButtonsTabletKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class HuaweiDetailContent implements Function2 {
   // 0 renders the Huawei layout, any other value the tablet layout.
   public final int variant;
   public final Playable $playable;
   public final boolean $isLive;
   public final boolean $isFavorite;
   public final int $visibleItemCount;
   public final boolean $showDescription;
   public final boolean $shouldShowTrailerBadge;
   public final Float $animProgress;
   public final boolean $isEnabled;
   public final Function2 $onAction;
   public final Function1 $onLayout;
   public final int $changed;

   /**
    * Sets variant 0, so invoke renders RenderHuaweiButtons.
    */
   public HuaweiDetailContent(boolean isLive, Playable playable, boolean isFavorite, boolean showDescription, Function2 onAction, Function1 onLayout, Float animProgress, boolean shouldShowTrailerBadge, boolean isEnabled, int visibleItemCount, int changed) {
      this.variant = 0;
      this.$isLive = isLive;
      this.$playable = playable;
      this.$isFavorite = isFavorite;
      this.$showDescription = showDescription;
      this.$onAction = onAction;
      this.$onLayout = onLayout;
      this.$animProgress = animProgress;
      this.$shouldShowTrailerBadge = shouldShowTrailerBadge;
      this.$isEnabled = isEnabled;
      this.$visibleItemCount = visibleItemCount;
      this.$changed = changed;
   }

   /**
    * Sets variant 1, so invoke renders MetadataAndButtonsTablet.
    */
   public HuaweiDetailContent(Playable playable, boolean isLive, boolean isFavorite, int visibleItemCount, boolean showDescription, boolean shouldShowTrailerBadge, Float animProgress, boolean isEnabled, Function2 onAction, Function1 onLayout, int changed) {
      this.variant = 1;
      this.$playable = playable;
      this.$isLive = isLive;
      this.$isFavorite = isFavorite;
      this.$visibleItemCount = visibleItemCount;
      this.$showDescription = showDescription;
      this.$shouldShowTrailerBadge = shouldShowTrailerBadge;
      this.$animProgress = animProgress;
      this.$isEnabled = isEnabled;
      this.$onAction = onAction;
      this.$onLayout = onLayout;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.variant) {
         case 0:
            {
               Composer it = (Composer)composer;
               // Setting the lowest bit of the stored flags before updateChangedFlags means, for
               // example, a stored 6 is passed on as updateChangedFlags(7).
               MetadataAndButtons.RenderHuaweiButtons(this.$visibleItemCount, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$onLayout, this.$onAction, it, this.$playable, this.$animProgress, this.$isLive, this.$isFavorite, this.$showDescription, this.$shouldShowTrailerBadge, this.$isEnabled);
               return Unit.INSTANCE;
            }
         // Any variant other than 0 renders the tablet layout; the constructors only ever set 0 or
         // 1.
         default:
            {
               Composer it = (Composer)composer;
               MetadataAndButtonsTabletKt.MetadataAndButtonsTablet(this.$visibleItemCount, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$onLayout, this.$onAction, it, this.$playable, this.$animProgress, this.$isLive, this.$isFavorite, this.$showDescription, this.$shouldShowTrailerBadge, this.$isEnabled);
               return Unit.INSTANCE;
            }
      }
   }
}
