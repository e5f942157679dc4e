/*
 * Holds, in two final fields, a backend response status and the wait in milliseconds before the
 * next request, with equals, hashCode and toString based on both values.
 */
package transport;

import com.google.android.datatransport.runtime.backends.BackendResponse$Status;

public final class BackendResponseValue {

  public final BackendResponse$Status status;
  public final long nextRequestWaitMillis;

  public BackendResponseValue(BackendResponse$Status status, long nextRequestWaitMillis) {
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object object) {
    boolean result;
    if (object == this) {
      result = true;
    } else if (object instanceof BackendResponseValue) {
      BackendResponseValue that = (BackendResponseValue) object;
      BackendResponse$Status status = that.status;
      // The status's equals is called directly, so this object's status must be non-null.
      result =
          this.status.equals(status) && this.nextRequestWaitMillis == that.nextRequestWaitMillis;
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public int hashCode() {
    // The fields are mixed with multiplier 1000003: h = (1000003 ^ status hash) * 1000003. The
    // long is then folded as its high 32 bits XOR its low bits and truncated to int. With a wait
    // of 0 the result is h itself.
    int h = 1;
    h *= 1000003;
    h ^= status.hashCode();
    h *= 1000003;
    long nextRequestWaitMillis = this.nextRequestWaitMillis;
    return (int) (h ^ (nextRequestWaitMillis >>> 32 ^ nextRequestWaitMillis));
  }

  @Override
  public String toString() {
    return "BackendResponse{"
        + "status="
        + status
        + ", "
        + "nextRequestWaitMillis="
        + nextRequestWaitMillis
        + "}";
  }
}
