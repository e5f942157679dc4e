/*
 * Holds the twelve values of one EpisodesLandscapeUiScreen call and repeats that call when invoked
 * with a Composer. invoke passes the fields in the positions the constructor received them, then
 * the Composer. It follows with the first changed word with 1 ORed in through updateChangedFlags,
 * the second through updateChangedFlags alone, and the defaults mask unchanged.
 */
package ui.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.Playable;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayableListContent implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final int $default;
    public final Function1 $closed;
    public final float $collapsedHeight;
    public final Function2 $computePreviewSize;
    public final Function0 $content;
    public final Function1 $elementContent;
    public final Function1 $elementKey;
    public final List $items;
    public final int $openTabId;
    public final Playable $parent;
    public final Function0 $start;
    public final boolean $viewStateIsValid;
    public final boolean $showAll;

    public PlayableListContent(List items, Playable parent, int openTabId, float collapsedHeight,
            boolean viewStateIsValid, boolean showAll, Function1 start, Function1 elementContent, Function0 leadingContent,
            Function2 elementKey, Function1 computePreviewSize, Function0 elementContent2, int i, int i2, int i3) {
        this.$items = items;
        this.$parent = parent;
        this.$openTabId = openTabId;
        this.$collapsedHeight = collapsedHeight;
        this.$viewStateIsValid = viewStateIsValid;
        this.$showAll = showAll;
        // From here the constructor's parameter names and the field names cross over. start lands
        // in $closed, elementContent in $elementKey, elementKey in $computePreviewSize,
        // computePreviewSize in $elementContent, and elementContent2 in $start.
        this.$closed = start;
        this.$elementKey = elementContent;
        this.$content = leadingContent;
        this.$computePreviewSize = elementKey;
        this.$elementContent = computePreviewSize;
        this.$start = elementContent2;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer composer = (Composer) $composer;
        ((Number) i).intValue();
        // Position, not name, decides each argument, so the seventh to twelfth arguments follow
        // the constructor's seventh to twelfth parameters.
        EpisodesLandscapeUiScreenKt.EpisodesLandscapeUiScreen(this.$items, this.$parent, this.$openTabId,
                this.$collapsedHeight, this.$viewStateIsValid, this.$showAll, this.$closed, this.$elementKey,
                this.$content, this.$computePreviewSize, this.$elementContent, this.$start,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$default);
        return Unit.INSTANCE;
    }
}
