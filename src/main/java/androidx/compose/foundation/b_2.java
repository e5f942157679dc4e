/*
 * A one-argument callback holding two objects whose meaning depends on kind. Invoke casts the
 * argument and both objects to the types that kind needs and forwards them to one static helper.
 * Kinds 0 to 3 route to the external surface helper, the marquee placement helper and two border
 * drawing helpers; the default routes a Throwable to FocusableNode.b together with an interaction
 * source and an interaction. The constructor does no type checks, so a wrong pairing of kind and
 * objects only shows up as a ClassCastException when invoke runs.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    /**
     * Its meaning depends on kind: a Function1 block, a Placeable, a Path, an Outline.Generic or a
     * MutableInteractionSource.
     */
    public final Object first;
    /**
     * Paired with first, this holds an AndroidExternalSurfaceState, a MarqueeModifierNode, a Brush
     * for both kinds 2 and 3, or an Interaction.
     */
    public final Object second;

    public b_2(Object a, Object b, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                Context context = (Context) o;
                Function1 block = (Function1) first;
                AndroidExternalSurfaceState state = (AndroidExternalSurfaceState) second;
                return AndroidExternalSurface_androidKt.a(block, state, context);
            }

            case 1: {
                Placeable.PlacementScope layout = (Placeable.PlacementScope) o;
                Placeable placeable = (Placeable) first;
                MarqueeModifierNode node = (MarqueeModifierNode) second;
                return MarqueeModifierNode.b(placeable, node, layout);
            }

            // Kinds 2 and 3 both take a Brush and a ContentDrawScope. They differ only in whether
            // first is a Path or an Outline.Generic, and in which BorderModifierNode method runs.
            case 2: {
                androidx.compose.ui.graphics.drawscope.ContentDrawScope drawScope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) o;
                Path path = (Path) first;
                Brush brush = (Brush) second;
                return BorderModifierNode.d(path, brush, drawScope);
            }

            case 3: {
                ContentDrawScope cds = (ContentDrawScope) o;
                Outline.Generic generic = (Outline.Generic) first;
                Brush brush = (Brush) second;
                return BorderModifierNode.b(generic, brush, cds);
            }

            // Any kind above 3, or any negative kind, reaches this branch, so the argument must be
            // a Throwable.
            default: {
                Throwable throwable = (Throwable) o;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) first;
                Interaction interaction = (Interaction) second;
                return FocusableNode.b(mutableInteractionSource, interaction, throwable);
            }
        }
    }



    public final int kind;
}
