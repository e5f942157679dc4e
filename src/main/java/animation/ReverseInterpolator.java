package animation;

import android.view.animation.Interpolator;

/**
 * Interpolator that runs the input in reverse: an input of 0 maps to 1 and an input of 1 maps to 0.
 */
public final class ReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // For inputs in 0..1 this is 1 - input; abs turns inputs above 1 positive, e.g. 1.25 gives
        // 0.25.
        return Math.abs(1.0f - input);
    }
}
