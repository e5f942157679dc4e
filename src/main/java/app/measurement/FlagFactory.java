/*
 * Exposes twenty-nine shared flag readers, flag0 to flag28, each fixed to one kind number that zza
 * switches on to read a single configuration value. Kinds 18 to 22 read from o3_2, reached through
 * m3_2.b.zza(); every other kind reads from E2_2, reached through C2_2.b.zza(). Results come back
 * as Object, which may be a Long, Integer, Boolean, Double or String depending on the kind, so
 * callers must cast to the type their kind returns. resolve ignores its arguments and returns
 * null.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.C2_2;
import com.google.android.gms.internal.measurement.E2_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.o3_2;

import java.util.List;

public final class FlagFactory implements StringResolver, ChannelListContentKt {

    public static final FlagFactory flag0;
    public static final FlagFactory flag1;
    public static final FlagFactory flag2;
    public static final FlagFactory flag3;
    public static final FlagFactory flag4;
    public static final FlagFactory flag5;
    public static final FlagFactory flag6;
    public static final FlagFactory flag7;
    public static final FlagFactory flag8;
    public static final FlagFactory flag9;
    public static final FlagFactory flag10;
    public static final FlagFactory flag11;
    public static final FlagFactory flag12;
    public static final FlagFactory flag13;
    public static final FlagFactory flag14;
    public static final FlagFactory flag15;
    public static final FlagFactory flag16;
    public static final FlagFactory flag17;
    public static final FlagFactory flag18;
    public static final FlagFactory flag19;
    public static final FlagFactory flag20;
    public static final FlagFactory flag21;
    public static final FlagFactory flag22;
    public static final FlagFactory flag23;
    public static final FlagFactory flag24;
    public static final FlagFactory flag25;
    public static final FlagFactory flag26;
    public static final FlagFactory flag27;
    public static final FlagFactory flag28;

    /**
     * Selects the branch of zza: values 0 to 27 have their own case, and any other value,
     * including 28, falls to the default.
     */
    public final int kind;

    /**
     * Public, so kinds beyond the static instances can be built; any kind without a case reads the
     * same value as kind 0 through the default branch.
     */
    public FlagFactory(int kind) {
        this.kind = kind;
    }

    static {
        // Each instance's kind equals its index, so flagN.zza() runs case N; flag28 has no case
        // and therefore returns the same E2_2.s value as flag0.
        flag0 = new FlagFactory(0);
        flag1 = new FlagFactory(1);
        flag2 = new FlagFactory(2);
        flag3 = new FlagFactory(3);
        flag4 = new FlagFactory(4);
        flag5 = new FlagFactory(5);
        flag6 = new FlagFactory(6);
        flag7 = new FlagFactory(7);
        flag8 = new FlagFactory(8);
        flag9 = new FlagFactory(9);
        flag10 = new FlagFactory(10);
        flag11 = new FlagFactory(11);
        flag12 = new FlagFactory(12);
        flag13 = new FlagFactory(13);
        flag14 = new FlagFactory(14);
        flag15 = new FlagFactory(15);
        flag16 = new FlagFactory(16);
        flag17 = new FlagFactory(17);
        flag18 = new FlagFactory(18);
        flag19 = new FlagFactory(19);
        flag20 = new FlagFactory(20);
        flag21 = new FlagFactory(21);
        flag22 = new FlagFactory(22);
        flag23 = new FlagFactory(23);
        flag24 = new FlagFactory(24);
        flag25 = new FlagFactory(25);
        flag26 = new FlagFactory(26);
        flag27 = new FlagFactory(27);
        flag28 = new FlagFactory(28);
    }

    /**
     * Returns null for every name and default, so the def argument is never echoed back.
     */
    @Override
    public String resolve(String name, String def) {
        return null;
    }

    @Override
    public Object zza() {
        // Every flag read first touches the shared flag registry.
        List registered = FlagRegistry.flags;
        // Each case first casts the holder returned by zza() and calls getClass on it, so a null
        // holder throws NullPointerException before any value is read, and a holder of another
        // type throws ClassCastException at the cast.
        switch (this.kind) {
            // Long-valued kinds cast the raw value to Long and call getClass on it, so a null
            // value throws NullPointerException here instead of being returned.
            case 0:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b1 = (Long) E2_2.s.b();
                b1.getClass();
                return b1;
            case 1:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b2 = (Long) E2_2.a.b();
                b2.getClass();
                return b2;
            case 2:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b3 = (Long) E2_2.n.b();
                b3.getClass();
                return b3;
            case 3:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b4 = (Long) E2_2.m.b();
                b4.getClass();
                return b4;
            case 4:
                ((E2_2) C2_2.b.zza()).getClass();
                Long valueOf = (Long) E2_2.f.b();
                valueOf.getClass();
                return valueOf;
            case 5:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b5 = (Long) E2_2.l.b();
                b5.getClass();
                return b5;
            case 6:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b6 = (Long) E2_2.k.b();
                b6.getClass();
                return b6;
            case 7:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b7 = (Long) E2_2.q.b();
                b7.getClass();
                return b7;
            case 8:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b8 = (Long) E2_2.o.b();
                b8.getClass();
                return b8;
            case 9:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b9 = (Long) E2_2.u.b();
                b9.getClass();
                return b9;
            case 10:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b10 = (Long) E2_2.H.b();
                b10.getClass();
                return b10;
            // Integer-valued kinds unbox the stored Long and narrow it with an int cast, keeping
            // only the low 32 bits: a stored 4294967297 comes back as 1, and a null value throws
            // NullPointerException during unboxing.
            case 11:
                ((E2_2) C2_2.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) E2_2.G.b()).longValue());
            case 12:
                ((E2_2) C2_2.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) E2_2.z.b()).longValue());
            case 13:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b11 = (Long) E2_2.D.b();
                b11.getClass();
                return b11;
            case 14:
                ((E2_2) C2_2.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) E2_2.g.b()).longValue());
            case 15:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b12 = (Long) E2_2.c.b();
                b12.getClass();
                return b12;
            case 16:
                ((E2_2) C2_2.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) E2_2.j.b()).longValue());
            case 17:
                ((E2_2) C2_2.b.zza()).getClass();
                Long b13 = (Long) E2_2.p.b();
                b13.getClass();
                return b13;
            // Kinds 18 to 22 switch to the o3_2 holder reached through m3_2.b.zza(); kind 18
            // yields a Boolean and, like the Long kinds, rejects null via getClass.
            case 18:
                ((o3_2) m3_2.b.zza()).getClass();
                Boolean bool = (Boolean) o3_2.a.b();
                bool.getClass();
                return bool;
            case 19:
                ((o3_2) m3_2.b.zza()).getClass();
                return (String) o3_2.e.b();
            // String kinds, here and in case 27, return the value without a getClass check, so a
            // null value is passed through to the caller.
            case 20:
                ((o3_2) m3_2.b.zza()).getClass();
                Long b14 = (Long) o3_2.d.b();
                b14.getClass();
                return b14;
            case 21:
                ((o3_2) m3_2.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) o3_2.c.b()).longValue());
            // The only Double-valued kind; a null value throws NullPointerException at getClass.
            case 22:
                ((o3_2) m3_2.b.zza()).getClass();
                Double b15 = (Double) o3_2.b.b();
                b15.getClass();
                return b15;
            // Kinds 23 onward return to E2_2; 23, 24 and 25 narrow to Integer in the same way as
            // kind 11.
            case 23:
                ((E2_2) C2_2.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) E2_2.C.b()).longValue());
            case 24:
                ((E2_2) C2_2.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) E2_2.i.b()).longValue());
            case 25:
                ((E2_2) C2_2.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) E2_2.b.b()).longValue());
            case 26:
                ((E2_2) C2_2.b.zza()).getClass();
                Long valueOf2 = (Long) E2_2.r.b();
                valueOf2.getClass();
                return valueOf2;
            case 27:
                ((E2_2) C2_2.b.zza()).getClass();
                return (String) E2_2.e.b();
            // Reached by kind 28 and by any kind outside 0 to 27; reads E2_2.s exactly as case 0
            // does.
            default:
                ((E2_2) C2_2.b.zza()).getClass();
                Long valueOf3 = (Long) E2_2.s.b();
                valueOf3.getClass();
                return valueOf3;
        }
    }
}
