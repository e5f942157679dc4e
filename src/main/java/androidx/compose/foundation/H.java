/*
 * A two-argument callback that casts its inputs to SaverScope and ScrollState and hands both to
 * ScrollState.b.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function2;

public final class H implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object receiver2) {
        return ScrollState.b((SaverScope) receiver, (ScrollState) receiver2);
    }
}
