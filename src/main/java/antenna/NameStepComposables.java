package antenna;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The key must stay equal to the one traced inside ProfileNameLabelLambda.
 */
public abstract class NameStepComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-2006850919, false, ProfileNameLabelLambda.INSTANCE);
}
