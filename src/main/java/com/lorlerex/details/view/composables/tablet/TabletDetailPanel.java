/*
 * Captures the inputs of the tablet metadata buttons block and, when called with a Composer,
 * renders them by calling TabletMetadataButtons with the stored values. The single stored
 * changed-flag value has its lowest bit set before updateChangedFlags, so a stored 2 reaches the
 * call as updateChangedFlags(3).
 */
package com.lorlerex.details.view.composables.tablet;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.Playable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TabletDetailPanel implements Function2 {
   public final Playable $playable;
   public final int $paddingEnd;
   public final Float $progress;
   public final boolean $isLive;
   public final boolean $isFavorite;
   public final boolean $descriptionVisible;
   public final boolean $shouldVerticalScroll;
   /**
    * Kept as a raw Function1 and handed on unchanged; invoke never calls it itself.
    */
   public final Function1 $onLayout;
   public final Function2 $onAction;
   public final int $changed;

   public TabletDetailPanel(Playable playable, int paddingEnd, Float progress, boolean isLive, boolean isFavorite, boolean descriptionVisible, boolean shouldVerticalScroll, Function1 onLayout, Function2 onAction, int changed) {
      this.$playable = playable;
      this.$paddingEnd = paddingEnd;
      this.$progress = progress;
      this.$isLive = isLive;
      this.$isFavorite = isFavorite;
      this.$descriptionVisible = descriptionVisible;
      this.$shouldVerticalScroll = shouldVerticalScroll;
      this.$onLayout = onLayout;
      this.$onAction = onAction;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      Composer $composer = (Composer)composer;
      DetailsMetadataTabletKt.TabletMetadataButtons(this.$playable, this.$paddingEnd, this.$progress, this.$isLive, this.$isFavorite, this.$descriptionVisible, this.$shouldVerticalScroll, this.$onLayout, this.$onAction, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
      return Unit.INSTANCE;
   }
}
