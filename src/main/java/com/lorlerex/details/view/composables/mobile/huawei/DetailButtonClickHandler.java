/*
 * Reports a detail-screen button click: each instance is a zero-argument callback that, when
 * invoked, picks a DetailButtonId from its fixed index and passes it, with null as the second
 * argument, to the two-argument callback it was built with. The index is set once in the
 * constructor, so an instance always reports the same button, and every branch returns
 * Unit.INSTANCE.
 */
package com.lorlerex.details.view.composables.mobile.huawei;

import com.lorlerex.details.view.DetailButtonId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailButtonClickHandler implements Function0<Unit> {
   // Selects which button click this instance reports.
   public final int index;
   /**
    * Receives the chosen DetailButtonId and null; being a raw Function2, its argument types are
    * not checked when compiling, and a null value fails only when invoke runs.
    */
   public final Function2 onButtonClick;

   /**
    * Stores both values without checks; nothing is called until invoke.
    */
   public DetailButtonClickHandler(int index, Function2 onButtonClick) {
      this.index = index;
      this.onButtonClick = onButtonClick;
   }

   @Override
   public final Unit invoke() {
      // Indexes 0 to 5 and 12 map to BtnPlay, 6, 7, 9 and 10 to BtnTune, 8 to BtnStartOver and 11
      // to BtnReminder; for example index 8 calls onButtonClick with BtnStartOver and null.
      switch (this.index) {
         case 0:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnPlay;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 1:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnPlay;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 2:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnPlay;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 3:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnPlay;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 4:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnPlay;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 5:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnPlay;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 6:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnTune;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 7:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnTune;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 8:
            {
               // Index 8 is the only one that reports BtnStartOver.
               DetailButtonId detailButtonId = DetailButtonId.BtnStartOver;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 9:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnTune;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 10:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnTune;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 11:
            {
               // Index 11 is the only one that reports BtnReminder.
               DetailButtonId detailButtonId = DetailButtonId.BtnReminder;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         case 12:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnPlay;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
         // Any index outside 0 to 12, negative ones included, lands here and reports BtnTune.
         default:
            {
               DetailButtonId detailButtonId = DetailButtonId.BtnTune;
               this.onButtonClick.invoke(detailButtonId, null);
               return Unit.INSTANCE;
            }
      }
   }
}
