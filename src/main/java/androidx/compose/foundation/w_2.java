/*
 * Static helpers that create a named android.graphics.RenderNode and size it starting from the
 * origin.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public abstract class w_2 {
    public static RenderNode e() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void i(RenderNode renderNode, int i, int i2) {
        // setPosition takes left, top, right and bottom, so i of 100 and i2 of 40 give a 100 by 40
        // node at the origin.
        renderNode.setPosition(0, 0, i, i2);
    }
}
