/*
 * Rebuilds five parcelable measurement types from a Parcel, chosen by the type field: 0 gives
 * zzac, 1 zzau, 2 zzaw, 3 zzlo, and any other value zzq. Each branch reads an end position from
 * AppDialogType.readHeader and then loops over field records. The loop keys on the low 16 bits of
 * each record's header int, hands unknown ids to skipUnknown, and closes with checkEnd. Fields
 * that never appear keep the defaults set before the loop. newArray follows the same type mapping,
 * and two static writers emit zzaw and zzlo records using the numeric ids the matching branches
 * read back.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import b.AppDialogType;
import com.lorlerex.common.data.dao.ImageRequests;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlo;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;

public final class MeasurementCreator implements Parcelable.Creator {

    /**
     * Fixed per instance and consulted by both createFromParcel and newArray, so one creator
     * always pairs a reader with an array of the same class.
     */
    public final int type;

    public MeasurementCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
            {
                // readHeader yields the position where this object's data ends, and the loop stops
                // once dataPosition reaches it, so every branch, skipUnknown included, must move
                // the position forward or the loop never ends.
                int end = AppDialogType.readHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                zzlo attributeField4 = null;
                String stringField7 = null;
                zzaw eventField8 = null;
                zzaw eventField10 = null;
                zzaw eventField12 = null;
                long longField5 = 0L;
                long longField9 = 0L;
                long longField11 = 0L;
                boolean flagField6 = false;
                while(parcel.dataPosition() < end)
                {
                    // Only the low 16 bits select the field; for example, a header of 0x00040005
                    // selects id 5. The whole header, upper bits included, is still passed to each
                    // read call.
                    int header = parcel.readInt();
                    switch(header & 65535)
                    {
                    case 2: // '\002'
                        stringField2 = AppDialogType.readString(header, parcel);
                        break;

                    case 3: // '\003'
                        stringField3 = AppDialogType.readString(header, parcel);
                        break;

                    case 4: // '\004'
                        // Nested objects are read with the target class's CREATOR and then cast;
                        // ids 8, 10 and 12 do the same with zzaw.CREATOR.
                        attributeField4 = (zzlo)AppDialogType.readParcelable(parcel, header, zzlo.CREATOR);
                        break;

                    case 5: // '\005'
                        // Long fields 5, 9 and 11 stay 0 when their records are absent.
                        longField5 = AppDialogType.readLong(header, parcel);
                        break;

                    case 6: // '\006'
                        flagField6 = AppDialogType.readBoolean(header, parcel);
                        break;

                    case 7: // '\007'
                        stringField7 = AppDialogType.readString(header, parcel);
                        break;

                    case 8: // '\b'
                        eventField8 = (zzaw)AppDialogType.readParcelable(parcel, header, zzaw.CREATOR);
                        break;

                    case 9: // '\t'
                        longField9 = AppDialogType.readLong(header, parcel);
                        break;

                    case 10: // '\n'
                        eventField10 = (zzaw)AppDialogType.readParcelable(parcel, header, zzaw.CREATOR);
                        break;

                    case 11: // '\013'
                        longField11 = AppDialogType.readLong(header, parcel);
                        break;

                    case 12: // '\f'
                        eventField12 = (zzaw)AppDialogType.readParcelable(parcel, header, zzaw.CREATOR);
                        break;

                    default:
                        // Ids outside 2 to 12 go to skipUnknown instead of aborting the read.
                        AppDialogType.skipUnknown(header, parcel);
                        break;
                    }
                }
                // Called after the loop with the end from readHeader; the zzac is built only if
                // this call returns normally.
                AppDialogType.checkEnd(end, parcel);
                // Missing fields reach the constructor as null, 0 or false, the values set before
                // the loop.
                return new zzac(stringField2, stringField3, attributeField4, longField5, flagField6, stringField7, eventField8, longField9, eventField10, longField11, eventField12);
            }

            case 1: // '\001'
            {
                int end = AppDialogType.readHeader(parcel);
                // Stays null if id 2 never appears, so zzau may receive a null bundle.
                Bundle bundle = null;
                while(parcel.dataPosition() < end) 
                {
                    int header = parcel.readInt();
                    switch(header & 65535)
                    {
                    case 2: // '\002'
                        bundle = AppDialogType.readBundle(header, parcel);
                        break;

                    default:
                        AppDialogType.skipUnknown(header, parcel);
                        break;
                    }
                }
                AppDialogType.checkEnd(end, parcel);
                return new zzau(bundle);
            }

            case 2: // '\002'
            {
                int end = AppDialogType.readHeader(parcel);
                String stringField2 = null;
                zzau bundleField3 = null;
                String stringField4 = null;
                long longField5 = 0L;
                while(parcel.dataPosition() < end) 
                {
                    int header = parcel.readInt();
                    // The char cast yields the same value as the int form used in the other
                    // branches, because the mask already limits it to 0 to 65535.
                    switch((char)(header & 65535))
                    {
                    case 2: // '\002'
                        stringField2 = AppDialogType.readString(header, parcel);
                        break;

                    case 3: // '\003'
                        bundleField3 = (zzau)AppDialogType.readParcelable(parcel, header, zzau.CREATOR);
                        break;

                    case 4: // '\004'
                        stringField4 = AppDialogType.readString(header, parcel);
                        break;

                    case 5: // '\005'
                        longField5 = AppDialogType.readLong(header, parcel);
                        break;

                    default:
                        AppDialogType.skipUnknown(header, parcel);
                        break;
                    }
                }
                AppDialogType.checkEnd(end, parcel);
                // Argument order here, ids 2, 3, 4 and 5, matches the ids writeEventToParcel
                // emits.
                return new zzaw(stringField2, bundleField3, stringField4, longField5);
            }

            case 3: // '\003'
            {
                int end = AppDialogType.readHeader(parcel);
                String stringField2 = null;
                Long longField4 = null;
                Float floatField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                Double doubleField8 = null;
                long longField3 = 0L;
                int intField1 = 0;
                while(parcel.dataPosition() < end) 
                {
                    int header = parcel.readInt();
                    switch((char)(header & 65535))
                    {
                    // This is the only branch that reads id 1; the other branches send it to
                    // skipUnknown.
                    case 1: // '\001'
                        intField1 = AppDialogType.readInt(header, parcel);
                        break;

                    case 2: // '\002'
                        stringField2 = AppDialogType.readString(header, parcel);
                        break;

                    case 3: // '\003'
                        longField3 = AppDialogType.readLong(header, parcel);
                        break;

                    case 4: // '\004'
                    {
                        // Optional numbers are read by size: 0 means the value was absent and
                        // yields null; otherwise checkSize is given the expected byte count, 8 for
                        // a long here, before the raw readLong.
                        int size = AppDialogType.readSize(header, parcel);
                        if(size != 0)
                        {
                            AppDialogType.checkSize(parcel, size, 8);
                            longField4 = parcel.readLong();
                        } else
                        {
                            longField4 = null;
                        }
                    }
                    break;

                    case 5: // '\005'
                    {
                        int size = AppDialogType.readSize(header, parcel);
                        if(size != 0)
                        {
                            AppDialogType.checkSize(parcel, size, 4);
                            // Floats take 4 bytes, so checkSize is given 4 rather than 8.
                            floatField5 = Float.valueOf(parcel.readFloat());
                        } else
                        {
                            floatField5 = null;
                        }
                    }
                    break;

                    case 6: // '\006'
                        stringField6 = AppDialogType.readString(header, parcel);
                        break;

                    case 7: // '\007'
                        stringField7 = AppDialogType.readString(header, parcel);
                        break;

                    case 8: // '\b'
                    {
                        int size = AppDialogType.readSize(header, parcel);
                        if(size != 0)
                        {
                            AppDialogType.checkSize(parcel, size, 8);
                            // Same pattern as id 4, but with a double; writeUserAttributeToParcel
                            // omits this record when its Double is null, so such parcels leave
                            // doubleField8 at its initial null.
                            doubleField8 = parcel.readDouble();
                        } else
                        {
                            doubleField8 = null;
                        }
                    }
                    break;

                    default:
                        AppDialogType.skipUnknown(header, parcel);
                        break;
                    }
                }
                AppDialogType.checkEnd(end, parcel);
                // Records written by writeUserAttributeToParcel never carry id 5, so floatField5
                // reaches this constructor as null for them.
                return new zzlo(intField1, stringField2, longField3, longField4, floatField5, stringField6, stringField7, doubleField8);
            }

            default:
            {
                int end = AppDialogType.readHeader(parcel);
                // Ids 25 and 26 default to an empty string rather than null, unlike every other
                // string in this branch.
                String stringField25 = "";
                String stringField26 = "";
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                Boolean booleanField21 = null;
                ArrayList listField23 = null;
                String stringField24 = null;
                String stringField27 = null;
                long longField6 = 0L;
                long longField7 = 0L;
                long longField13 = 0L;
                long longField14 = 0L;
                long longField22 = 0L;
                // Defaults to Integer.MIN_VALUE, -2147483648, so an absent id 11 differs from a
                // written 0.
                long longField11 = -2147483648L;
                // Ids 9 and 16 default to true, so an absent record leaves them true; ids 10 and
                // 18 default to false.
                boolean flagField9 = true;
                boolean flagField10 = false;
                int intField15 = 0;
                boolean flagField16 = true;
                boolean flagField18 = false;
                // Same loop shape as the other branches, with 24 handled ids.
                while(parcel.dataPosition() < end) 
                {
                    int header = parcel.readInt();
                    switch((char)(header & 65535))
                    {
                    case 2: // '\002'
                        stringField2 = AppDialogType.readString(header, parcel);
                        break;

                    case 3: // '\003'
                        stringField3 = AppDialogType.readString(header, parcel);
                        break;

                    case 4: // '\004'
                        stringField4 = AppDialogType.readString(header, parcel);
                        break;

                    case 5: // '\005'
                        stringField5 = AppDialogType.readString(header, parcel);
                        break;

                    case 6: // '\006'
                        longField6 = AppDialogType.readLong(header, parcel);
                        break;

                    case 7: // '\007'
                        longField7 = AppDialogType.readLong(header, parcel);
                        break;

                    case 8: // '\b'
                        stringField8 = AppDialogType.readString(header, parcel);
                        break;

                    case 9: // '\t'
                        flagField9 = AppDialogType.readBoolean(header, parcel);
                        break;

                    case 10: // '\n'
                        flagField10 = AppDialogType.readBoolean(header, parcel);
                        break;

                    case 11: // '\013'
                        longField11 = AppDialogType.readLong(header, parcel);
                        break;

                    case 12: // '\f'
                        stringField12 = AppDialogType.readString(header, parcel);
                        break;

                    case 13: // '\r'
                        longField13 = AppDialogType.readLong(header, parcel);
                        break;

                    case 14: // '\016'
                        longField14 = AppDialogType.readLong(header, parcel);
                        break;

                    case 15: // '\017'
                        // Id 15 is the only int field in this branch and defaults to 0.
                        intField15 = AppDialogType.readInt(header, parcel);
                        break;

                    case 16: // '\020'
                        flagField16 = AppDialogType.readBoolean(header, parcel);
                        break;

                    // No case exists for ids 17 or 20, so those records go to skipUnknown.
                    case 18: // '\022'
                        flagField18 = AppDialogType.readBoolean(header, parcel);
                        break;

                    case 19: // '\023'
                        stringField19 = AppDialogType.readString(header, parcel);
                        break;

                    case 21: // '\025'
                    {
                        int size = AppDialogType.readSize(header, parcel);
                        if(size != 0)
                        {
                            AppDialogType.checkSize(parcel, size, 4);
                            // Any nonzero int becomes true, and a zero-size record gives null, so
                            // this Boolean has three states.
                            booleanField21 = parcel.readInt() != 0;
                        } else
                        {
                            booleanField21 = null;
                        }
                    }
                    break;

                    case 22: // '\026'
                        longField22 = AppDialogType.readLong(header, parcel);
                        break;

                    case 23: // '\027'
                        // Read as an ArrayList of strings; stays null when id 23 is absent.
                        listField23 = AppDialogType.readStringList(header, parcel);
                        break;

                    case 24: // '\030'
                        stringField24 = AppDialogType.readString(header, parcel);
                        break;

                    case 25: // '\031'
                        stringField25 = AppDialogType.readString(header, parcel);
                        break;

                    case 26: // '\032'
                        stringField26 = AppDialogType.readString(header, parcel);
                        break;

                    case 27: // '\033'
                        stringField27 = AppDialogType.readString(header, parcel);
                        break;

                    default:
                        AppDialogType.skipUnknown(header, parcel);
                        break;
                    }
                }
                AppDialogType.checkEnd(end, parcel);
                // Arguments follow id order, with 17 and 20 absent; flagField18 sits directly
                // after flagField16, and booleanField21 after stringField19.
                return new zzq(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, flagField9, flagField10, longField11, stringField12, longField13, longField14, intField15, flagField16, flagField18, stringField19, booleanField21, longField22, listField23, stringField24, stringField25, stringField26, stringField27);
            }
        }
    }

    /**
     * Returns an array of the same class createFromParcel builds for this type; for example, type
     * 2 yields zzaw[size], and unknown types yield zzq arrays.
     */
    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new zzac[size];
            case 1:
                return new zzau[size];
            case 2:
                return new zzaw[size];
            case 3:
                return new zzlo[size];
            default:
                return new zzq[size];
        }
    }

    /**
     * Writes a zzaw as a record framed by beginHeader and finishHeader, using ids 2 to 5, which
     * case 2 reads back.
     */
    public static void writeEventToParcel(zzaw event, Parcel parcel, int flags) {
        // The returned position i must be handed to finishHeader after the last field so the
        // record is closed.
        int i = ImageRequests.beginHeader(20293, parcel);
        ImageRequests.writeInt(parcel, 2, event.a);
        // flags is forwarded only for the nested object at id 3, which case 2 reads back as a
        // zzau.
        ImageRequests.writeParcelable(parcel, 3, event.b, flags);
        ImageRequests.writeInt(parcel, 4, event.c);
        // Fixed-size values get a header with the field id and 8, the byte count checkSize expects
        // for a long, followed by the raw value that case 2 reads with readLong.
        ImageRequests.writeHeader(parcel, 5, 8);
        parcel.writeLong(event.d);
        ImageRequests.finishHeader(i, parcel);
    }

    /**
     * Writes a zzlo record with ids 1, 2, 3, 6 and 7 always present, and ids 4 and 8 only when
     * their boxed value is non-null.
     */
    public static void writeUserAttributeToParcel(zzlo attribute, Parcel parcel) {
        int i = ImageRequests.beginHeader(20293, parcel);
        // Id 1 takes a header with 4 followed by a raw int, matching readInt in case 3.
        ImageRequests.writeHeader(parcel, 1, 4);
        parcel.writeInt(attribute.a);
        ImageRequests.writeInt(parcel, 2, attribute.b);
        ImageRequests.writeHeader(parcel, 3, 8);
        parcel.writeLong(attribute.c);
        Long l = attribute.d;
        // Skipping the record when l is null leaves the reader's initial null for id 4 in place.
        if (l != null) {
            ImageRequests.writeHeader(parcel, 4, 8);
            parcel.writeLong(l);
        }
        // Ids 6 and 7 are read back by case 3 into stringField6 and stringField7.
        ImageRequests.writeInt(parcel, 6, attribute.e);
        ImageRequests.writeInt(parcel, 7, attribute.f);
        Double d = attribute.g;
        if (d != null) {
            ImageRequests.writeHeader(parcel, 8, 8);
            parcel.writeDouble(d);
        }
        // Closes the record opened by beginHeader, using the position it returned.
        ImageRequests.finishHeader(i, parcel);
    }
}
