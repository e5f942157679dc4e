/*
 * Forwards a default-argument call to ComposeAnimationClock.setStateParameters, clearing the
 * second parameter when the mask marks it omitted.
 */
package compose.animation;

import androidx.compose.ui.tooling.animation.clock.ComposeAnimationClock;

public abstract class ClockStateBridge {
    // Default-argument bridge: bit 2 of the mask means the second parameter was omitted
    public static void setStateParametersDefault(ComposeAnimationClock clock, Object firstParameter, Object secondParameter, int defaultsMask, Object superCallMarker) {
        // A non-null marker signals a super call, which is refused before the clock is touched.
        if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStateParameters");
        }
        if ((defaultsMask & 2) != 0) {
            secondParameter = null;
        }
        clock.setStateParameters(firstParameter, secondParameter);
    }
}
