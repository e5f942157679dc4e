/*
 * Provides a shared FlagReader instance together with a main-thread check that compares the
 * current looper with the main looper. readBooleanFlag returns a Boolean reached through a chain
 * of static accessors.
 */
package app.measurement;

import android.os.Looper;

import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l3_2;

import java.util.List;

public final class ThreadFlag implements FlagReader {
    public static final ThreadFlag instance = new ThreadFlag();

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object readBooleanFlag() {
        List flags = FlagRegistry.flags;
        ((l3_2) (k3_2) j3_2.b.a.zza()).getClass();
        Boolean value = (Boolean) l3_2.a.b();
        // Throws NullPointerException if the read value is null, so callers never receive null.
        value.getClass();
        return value;
    }
}
