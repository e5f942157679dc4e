/*
 * Captures the inputs of the tablet details metadata block and, when called with a Composer,
 * renders them by calling DetailsMetadataTablet with the stored values in their stored order. It
 * carries two changed-flag integers: the first gets its lowest bit set before updateChangedFlags,
 * the second goes through updateChangedFlags unchanged, so for stored values 4 and 2 the call
 * receives updateChangedFlags(5) and updateChangedFlags(2).
 */
package com.lorlerex.details.view.composables.tablet;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.Playable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TabletDetailContent implements Function2 {
   public final Playable $playable;
   public final boolean $isLive;
   public final boolean $isFavorite;
   public final boolean $descriptionVisible;
   public final int $paddingEnd;
   public final Float $progress;
   public final boolean $swapWT;
   public final boolean $shouldVerticalScroll;
   public final Function2 $onAction;
   public final Function1 $onLayout;
   public final int $changed;
   /**
    * Second changed-flag word; unlike $changed it is never ORed with 1.
    */
   public final int $changed1;

   public TabletDetailContent(Playable playable, boolean isLive, boolean isFavorite, boolean descriptionVisible, int paddingEnd, Float progress, boolean swapWT, boolean shouldVerticalScroll, Function2 onAction, Function1 onLayout, int changed,
         int changed1) {
      this.$playable = playable;
      this.$isLive = isLive;
      this.$isFavorite = isFavorite;
      this.$descriptionVisible = descriptionVisible;
      this.$paddingEnd = paddingEnd;
      this.$progress = progress;
      this.$swapWT = swapWT;
      this.$shouldVerticalScroll = shouldVerticalScroll;
      this.$onAction = onAction;
      this.$onLayout = onLayout;
      this.$changed = changed;
      this.$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      Composer $composer = (Composer)composer;
      DetailsMetadataTabletKt.DetailsMetadataTablet(this.$playable, this.$isLive, this.$isFavorite, this.$descriptionVisible, this.$paddingEnd, this.$progress, this.$swapWT, this.$shouldVerticalScroll, this.$onAction, this.$onLayout, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
      return Unit.INSTANCE;
   }
}
