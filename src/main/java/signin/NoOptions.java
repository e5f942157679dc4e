/*
 * Supplies one shared options instance in which no option is set. Equality holds for the same
 * instance; for any other NoOptions it is the result of five comparisons of null pairs. The hash
 * is computed from a fixed nine-slot array, so every instance yields the same hash code.
 */
package signin;

import com.google.android.gms.common.api.c_2;
import com.google.android.gms.common.internal.z_2;

import java.util.Arrays;

/**
 * Default options instance in which every option is unset.
 */
public final class NoOptions implements c_2 {
  public static final NoOptions INSTANCE = new NoOptions();

  @Override
  public final boolean equals(final Object object) {
    final boolean equals;
    if (object == this) {
      equals = true;
    } else {
      if (!(object instanceof NoOptions)) {
        equals = false;
      } else {
        // Both sides have the same unset values, so each comparison is passed null for both
        // arguments.
        equals =
            z_2.m(null, null)
                && z_2.m(null, null)
                && z_2.m(null, null)
                && z_2.m(null, null)
                && z_2.m(null, null);
      }
    }

    return equals;
  }

  @Override
  public final int hashCode() {
    // Slots 0, 1, 3 and 4 hold false and the rest hold null; the contents never change, so the
    // hash is a constant.
    final Object[] values = new Object[9];
    values[0] = Boolean.FALSE;
    values[1] = Boolean.FALSE;
    values[2] = null;
    values[3] = Boolean.FALSE;
    values[4] = Boolean.FALSE;
    values[5] = null;
    values[6] = null;
    values[7] = null;
    values[8] = null;

    return Arrays.hashCode(values);
  }
}
