/*
 * Checks the PIN, PIN confirmation and name inputs of the edit-profile UI state and writes the
 * combined verdict into validState. The checks passed to isValidInput depend on the one or two
 * numbers in items, on whether a dialog switch exists and is on, and on requireAll.
 */
package com.lorlerex.profile.presentation;

import androidx.compose.runtime.MutableState;

import com.lorlerex.common.ui.composables.appdialog.DialogSwitch;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class EditProfileValidationAction implements Function0 {
   public final EditProfileFragment fragment;
   /**
    * Holds one or two Number entries. An empty list makes get(0) throw IndexOutOfBoundsException.
    */
   public final List items;
   public final DialogSwitch dialogState;
   public final boolean requireAll;
   public final MutableState validState;

   public EditProfileValidationAction(EditProfileFragment fragment, List items, DialogSwitch dialogState,
         boolean requireAll, MutableState validState) {
      this.fragment = fragment;
      this.items = items;
      this.dialogState = dialogState;
      this.requireAll = requireAll;
      this.validState = validState;
   }

   @Override
   public Object invoke() {
      // Clears inputError before each check, so an earlier message does not outlive a new attempt.
      this.fragment.getUiState().inputError.setValue(null);

      // A single entry serves as both required lengths.
      Pair indices;
      if (this.items.size() > 1) {
         indices = new Pair(this.items.get(0), this.items.get(1));
      } else {
         indices = new Pair(this.items.get(0), this.items.get(0));
      }

      final int startIndex = ((Number)indices.a()).intValue();
      final int endIndex = ((Number)indices.b()).intValue();
      // Both PIN fields are checked against endIndex, the second entry of items.
      final boolean startValid = EditProfileFragment.isValidInput(endIndex, (String)this.fragment.getUiState().pinInput.getValue());
      final boolean endValid = EditProfileFragment.isValidInput(endIndex, (String)this.fragment.getUiState().pinConfirmationInput.getValue());
      boolean dialogValid;
      // A switch whose isChecked is null counts as off and goes to the last branch.
      if (this.dialogState != null && this.dialogState.isChecked != null && (Boolean)this.dialogState.isChecked.getValue()) {
         // Example: with items [4, 5], the name is checked against 4 when requireAll is set and
         // against 5 otherwise.
         if (this.requireAll) {
            dialogValid = EditProfileFragment.isValidInput(startIndex, (String)this.fragment.getUiState().nameInput.getValue());
         } else {
            dialogValid = EditProfileFragment.isValidInput(endIndex, (String)this.fragment.getUiState().nameInput.getValue());
         }
      } else if (this.dialogState == null) {
         dialogValid = EditProfileFragment.isValidInput(startIndex, (String)this.fragment.getUiState().nameInput.getValue());
      } else {
         ((ProfilesViewModel$_editProfileUiState$3) this.fragment.getUiState().onPinDisabled).invoke();
         dialogValid = true;
      }

      boolean result;
      // The PIN results count only when requireAll is set and the switch is absent or on;
      // otherwise the name result alone decides. Example: requireAll with the switch off gives
      // true whatever the PINs hold.
      if (this.requireAll && (this.dialogState == null || (this.dialogState.isChecked != null && (Boolean)this.dialogState.isChecked.getValue()))) {
         if (startValid && endValid && dialogValid) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = dialogValid;
      }

      Boolean result2 = result;
      this.validState.setValue(result2);
      return Unit.INSTANCE;
   }
}
