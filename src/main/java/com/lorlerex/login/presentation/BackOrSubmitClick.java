package com.lorlerex.login.presentation;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

/**
 * Kind 0 needs a LoginWithCodeFragment and navigates up; any other kind needs a
 * SubmitLoginCodeFragment and submits the code.
 */
public final class BackOrSubmitClick implements View.OnClickListener {
   public final int kind;
   public final LoginBaseFragment host;

   public BackOrSubmitClick(LoginBaseFragment loginBaseFragment, int i) {
      this.kind = i;
      this.host = loginBaseFragment;
   }

   @Override
   public final void onClick(View view) {
      // A host that does not match the kind fails with a cast error at click time, not at
      // construction.
      switch (this.kind) {
         case 0:
            BackOrSubmitClick.onViewCreated$lambda$1((LoginWithCodeFragment) this.host, view);
            return;
         default:
            BackOrSubmitClick.onViewCreated$lambda$2((SubmitLoginCodeFragment) this.host, view);
      }
   }

   private static final void onViewCreated$lambda$1(LoginWithCodeFragment this$0, View view) {
      FragmentKt.findNavController(this$0).navigateUp();
   }

   private static final void onViewCreated$lambda$2(SubmitLoginCodeFragment this$0, View view) {
      this$0.submitLoginCode();
   }
}
