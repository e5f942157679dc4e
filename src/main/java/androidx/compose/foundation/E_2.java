/*
 * A one-argument callback that carries a target object and two ints. By kind, invoke forwards them
 * with the argument to a scroll placement helper, an IME edit helper or a paragraph path helper.
 * The argument and target types must match the kind: kind 0 expects a PlacementScope argument and
 * a Placeable target, kind 1 a TextFieldBuffer and an ImeEditCommandScope, and every other kind a
 * ParagraphInfo and a Path. A mismatch throws ClassCastException at the casts.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommandScope;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;
import kotlin.jvm.functions.Function1;

public final class E_2 implements Function1 {
    public final Object target;
    public final int rangeStart;
    public final int rangeEnd;

    public E_2(int rangeStart, int rangeEnd, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                Placeable.PlacementScope receiver = (Placeable.PlacementScope) o;
                Placeable placeable = (Placeable) target;
                // The argument order differs per helper: here rangeStart comes before the
                // placeable and rangeEnd after it, while the other two helpers take both ints
                // together.
                return ScrollNode.b(rangeStart, placeable, rangeEnd, receiver);
            }
            case 1: {
                TextFieldBuffer receiver = (TextFieldBuffer) o;
                ImeEditCommandScope receiver2 = (ImeEditCommandScope) target;
                return ImeEditCommand_androidKt.b(receiver2, rangeStart, rangeEnd, receiver);
            }
            default: {
                ParagraphInfo paragraphInfo = (ParagraphInfo) o;
                Path path = (Path) target;
                return MultiParagraph.b(path, rangeStart, rangeEnd, paragraphInfo);
            }
        }
    }

    public final int kind;
}
