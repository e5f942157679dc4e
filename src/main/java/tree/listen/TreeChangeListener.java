/*
 * Callback interface for changes to tree items, reporting an update with its old value, insertions
 * and removals with a value callback, moves with a target and position, and attribute changes.
 */
package tree.listen;

import kotlin.jvm.functions.Function1;

import modelref.ModelKClass;

import values.ResolvedValue;

public interface TreeChangeListener {

    void onChanged(ModelKClass item, ResolvedValue old);

    void onInserted(ModelKClass item, Function1 valueCallback);

    void onRemoved(ModelKClass item, Function1 valueCallback);

    void onMoved(ModelKClass item, ModelKClass target, ResolvedValue position);

    void onAttributeChanged(ModelKClass item, androidx.compose.ui.text.input.b_2 modifier);

}
