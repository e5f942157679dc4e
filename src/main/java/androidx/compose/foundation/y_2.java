/*
 * A one-argument callback whose kind picks one of nine static helpers. Invoke casts the argument
 * to the type that helper takes and returns the helper's result.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;

public final class y_2 implements Function1 {
   public final int kind;

   public y_2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            return ImageKt$Image$1$1.a((Placeable.PlacementScope) value);
         case 1:
            // The argument must be a boxed Long; an Integer here throws ClassCastException.
            return MagnifierNode$onAttach$1.b((Long) value);
         case 2:
            return AndroidExternalSurface_androidKt.b((SurfaceView) value);
         case 3:
            return AndroidExternalSurface_androidKt.c((Context) value);
         case 4:
            return AndroidExternalSurface_androidKt.f((TextureView) value);
         case 5:
            return BorderKt.b((ContentDrawScope) value);
         case 6:
            return OverscrollKt.a((CompositionLocalAccessorScope) value);
         case 7:
            return ProgressSemanticsKt.b((SemanticsPropertyReceiver) value);
         // Kind 8, and any value outside 0 to 7, arrives here, so the argument must be an Integer.
         default:
            return ScrollState.c((Integer) value);
      }
   }
}
