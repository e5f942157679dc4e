package push;

import L8.c_2;

/**
 * The registration outcome is typed as PushRegistrationResult and delivered through the
 * continuation parameter.
 */
public interface PushRegistrar {
     Object registerForPush(c_2<? super PushRegistrationResult> continuation);
}
