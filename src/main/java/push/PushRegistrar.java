/*
 * Declares one suspending call that yields a PushRegistrationResult through its Continuation.
 */
package push;

import kotlin.coroutines.Continuation;

public interface PushRegistrar {
     Object registerForPush(Continuation<? super PushRegistrationResult> continuation);
}
