// Stand-in for the Huawei player SDK's (not served by any registry) native VR renderer: it renders
// nothing; the surface it hands back is a plain texture that nothing draws on.
package com.huawei.MCRender;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class MCRenderInterface {
    private static SurfaceTexture texture;

    private MCRenderInterface() {
    }

    public static void create(Surface surface) {
    }

    public static void setRenderType(int type) {
    }

    public static void setVRControlType(int type) {
    }

    /** The renderer's input texture. */
    public static Object addCallbackAndStart() {
        texture = new SurfaceTexture(0);
        return texture;
    }

    public static void setRotateMatrix(float[] matrix) {
    }

    public static void setRotate(float xIncrease, float yIncrease) {
    }

    public static void destroy() {
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }
}
