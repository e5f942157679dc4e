/*
 * Holds two composable lambdas that are built once when the class initializes and then shared by
 * every caller.
 */
package antenna;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaTwo;

    static {
        // Each instance is untracked and has a fixed group key, and lambdaTwo follows the same
        // pattern.
        lambdaOne = ComposableLambdaKt.composableLambdaInstance(-1756241697, false, AntennaSpacerItem.INSTANCE);
        lambdaTwo = ComposableLambdaKt.composableLambdaInstance(1019510499, false, ComposableSingletonsB.INSTANCE);
    }
}
