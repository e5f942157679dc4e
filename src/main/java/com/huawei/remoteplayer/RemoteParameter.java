/*
 * Wraps one value of a supported kind so it can cross a binder in a Parcel and be recovered on the
 * other side. The Object constructor sorts its argument into a type code: scalars and strings are
 * stored as text in baseData, while int and String arrays, Parcelable arrays, string lists and
 * single Parcelables go into their own fields. writeToParcel writes the type, baseData and
 * className, then only the field that type uses. The Parcel constructor reads them back in the
 * same order, and getInnerData turns the stored form back into an object according to the type
 * code. Parcelable classes are found again by className through this class's class loader.
 */
package com.huawei.remoteplayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.dmpbase.DmpLog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class RemoteParameter implements Parcelable {
    public static final int REMOTE_DATA_TYPE_ARRAY_INT = 6;
    public static final int REMOTE_DATA_TYPE_ARRAY_PARCELABLE = 8;
    public static final int REMOTE_DATA_TYPE_ARRAY_STRING = 7;
    public static final int REMOTE_DATA_TYPE_BOOLEAN = 9;
    public static final int REMOTE_DATA_TYPE_DOUBLE = 3;
    public static final int REMOTE_DATA_TYPE_FLOAT = 2;
    public static final int REMOTE_DATA_TYPE_INTEGER = 0;
    public static final int REMOTE_DATA_TYPE_LIST_STRING = 10;
    public static final int REMOTE_DATA_TYPE_LONG = 1;
    public static final int REMOTE_DATA_TYPE_PARCELABLE = 5;
    public static final int REMOTE_DATA_TYPE_STRING = 4;
    /**
     * The type for a null argument or any argument the constructor does not recognise.
     * getInnerData then returns null and the parcel carries no payload.
     */
    public static final int REMOTE_DATA_TYPE_UNKNOW = -1;
    private static final String TAG = "RemoteParameter";
    public static final Parcelable.Creator<RemoteParameter> CREATOR = new Parcelable.Creator<RemoteParameter>() {
        @Override // android.os.Parcelable.Creator
        public RemoteParameter createFromParcel(Parcel source) {
            return new RemoteParameter(source);
        }

        @Override // android.os.Parcelable.Creator
        public RemoteParameter[] newArray(int size) {
            return new RemoteParameter[size];
        }
    };
    /**
     * Scalars are kept as String.valueOf text and parsed back by getInnerData. For example, Long
     * 123 becomes "123" and then Long 123 again.
     */
    private String baseData = "";
    /**
     * Holds the runtime class for a single Parcelable, the component class for a Parcelable array,
     * or the String class name for a string list. It is read back only for the two Parcelable
     * types.
     */
    private String className = "";
    private int[] intArray = null;
    private List<String> stringList = null;
    private Parcelable parcelData = null;
    private Parcelable[] parcelArray = null;
    private String[] stringArray = null;
    private int type = -1;

    /**
     * Boolean is tested before the numeric types, and the array and list tests come before the
     * Parcelable test. Arrays of any other component type, such as long[], leave the type at -1.
     * Arrays are cloned, so the elements are shared but the array is not, while a list is kept by
     * reference.
     */
    public RemoteParameter(Object arg) {
        if (arg == null) {
            this.type = -1;
        } else if (arg instanceof Boolean) {
            this.baseData = String.valueOf(arg);
            this.type = 9;
        } else if (arg instanceof Integer) {
            this.baseData = String.valueOf(arg);
            this.type = 0;
        } else if (arg instanceof Long) {
            this.baseData = String.valueOf(arg);
            this.type = 1;
        } else if (arg instanceof Float) {
            this.baseData = String.valueOf(arg);
            this.type = 2;
        } else if (arg instanceof Double) {
            this.baseData = String.valueOf(arg);
            this.type = 3;
        } else if (arg instanceof String) {
            this.baseData = (String) arg;
            this.type = 4;
        } else if (arg.getClass().isArray()) {
            Class<?> typeClass = arg.getClass().getComponentType();
            if (typeClass == Integer.TYPE) {
                this.intArray = (int[]) ((int[]) arg).clone();
                this.type = 6;
            } else if (typeClass == String.class) {
                this.stringArray = (String[]) ((String[]) arg).clone();
                this.type = 7;
            } else if (arg instanceof Parcelable[]) {
                this.parcelArray = (Parcelable[]) ((Parcelable[]) arg).clone();
                this.type = 8;
                this.className = typeClass.getName();
            }
        } else if (isList(arg.getClass())) {
            // The type is set to 10 before the element check. If the first element is not a
            // String, or the list is empty, stringList stays null.
            this.type = 10;
            Class<?> typeClass2 = getListInnerType(arg, arg.getClass());
            if (typeClass2 == String.class) {
                this.className = typeClass2.getName();
                this.stringList = (List) arg;
            }
        } else if (arg instanceof Parcelable) {
            this.parcelData = (Parcelable) arg;
            this.type = 5;
            this.className = this.parcelData.getClass().getName();
        }
    }

    /**
     * Calls get(0) by reflection and takes the first element's class as the class of the whole
     * list. A null first element, or any reflection failure, gives Object.class. For example, an
     * empty list makes get throw, which arrives as InvocationTargetException and is logged.
     */
    private Class<?> getListInnerType(Object arg, Class<?> listClass) {
        try {
            Object first = listClass.getMethod("get", Integer.TYPE).invoke(arg, 0);
            return first == null ? Object.class : first.getClass();
        } catch (NoSuchMethodException e) {
            DmpLog.eLogcat(TAG, "getListInnerType  NoSuchMethodException");
        } catch (IllegalAccessException e) {
            DmpLog.eLogcat(TAG, "getListInnerType  IllegalAccessException");
        } catch (IllegalArgumentException e) {
            DmpLog.eLogcat(TAG, "getListInnerType  IllegalArgumentException");
        } catch (InvocationTargetException e) {
            DmpLog.eLogcat(TAG, "getListInnerType  InvocationTargetException");
        }
        return Object.class;
    }

    /**
     * Looks only at the interfaces each class declares directly, walking up the superclass chain.
     * ArrayList matches because it names List itself. A class reaching List only through a
     * sub-interface does not match.
     */
    private boolean isList(Class<?> clazz) {
        boolean isRet = false;
        Class<?>[] interfaces = clazz.getInterfaces();
        int length = interfaces.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            } else if (interfaces[index] == List.class) {
                isRet = true;
                break;
            } else {
                index++;
            }
        }
        Class<?> superClass = clazz.getSuperclass();
        if (!isRet && superClass != Object.class) {
            return isList(superClass);
        }
        return isRet;
    }

    /**
     * Rebuilds a boxed value by parsing baseData, for example type 2 with "1.5" gives Float 1.5.
     * Arrays and the list are returned as held, not copied.
     */
    public Object getInnerData() {
        switch (this.type) {
            case 0:
                return Integer.valueOf(Integer.parseInt(this.baseData));
            case 1:
                return Long.valueOf(Long.valueOf(this.baseData).longValue());
            case 2:
                return Float.valueOf(Float.valueOf(this.baseData).floatValue());
            case 3:
                return Double.valueOf(Double.valueOf(this.baseData).doubleValue());
            case 4:
                return this.baseData;
            case 5:
                return this.parcelData;
            case 6:
                return this.intArray;
            case 7:
                return this.stringArray;
            case 8:
                return this.parcelArray;
            case 9:
                return Boolean.valueOf(Boolean.valueOf(this.baseData).booleanValue());
            case 10:
                return this.stringList;
            default:
                return null;
        }
    }

    public String toString() {
        return "type:" + this.type + ",baseData:" + this.baseData;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.type);
        dest.writeString(this.baseData);
        dest.writeString(this.className);
        int i = this.type;
        if (i == 6) {
            dest.writeValue(this.intArray);
        } else if (i == 7) {
            dest.writeValue(this.stringArray);
        } else if (i == 8) {
            // writeParcelableArray records each element's class name, which readParcelableArray
            // resolves with the loader found from className.
            dest.writeParcelableArray(this.parcelArray, flag);
        } else if (i == 5) {
            dest.writeParcelable(this.parcelData, flag);
        } else if (i == 10) {
            dest.writeStringList(this.stringList);
        }
    }

    /**
     * Leaves the type at -1 with empty strings, the same state as constructing from null.
     */
    public RemoteParameter() {
    }

    /**
     * If the Parcelable class cannot be resolved for type 5 or 8, the error is logged and that
     * field stays null, while type, baseData and className remain as read.
     */
    public RemoteParameter(Parcel in) {
        this.type = in.readInt();
        this.baseData = in.readString();
        this.className = in.readString();
        int i = this.type;
        if (i == 6) {
            // writeValue tags the int[] with its own type, so the loader passed here is not needed
            // to rebuild it.
            this.intArray = (int[]) in.readValue(Integer.class.getClassLoader());
        } else if (i == 7) {
            this.stringArray = (String[]) in.readValue(String.class.getClassLoader());
        } else if (i == 8) {
            try {
                this.parcelArray = in.readParcelableArray(getParcelableClassLoader(this.className));
            } catch (ClassNotFoundException e) {
                DmpLog.eLogcat(TAG, "readParcelableArray not found：" + this.className);
            }
        } else if (i == 5) {
            try {
                this.parcelData = in.readParcelable(getParcelableClassLoader(this.className));
            } catch (ClassNotFoundException e) {
                DmpLog.eLogcat(TAG, "readParcelableArray not found：" + this.className);
            }
        } else if (i == 10) {
            // A fresh ArrayList is created because readStringList fills the list it is given
            // rather than returning one.
            this.stringList = new ArrayList<>();
            in.readStringList(this.stringList);
        }
    }

    /**
     * Resolves the name without initialising the class. It throws ClassNotFoundException for a
     * class that is not Parcelable, so a name taken from the parcel can only pick a Parcelable
     * class. It returns that class's own loader.
     */
    private static ClassLoader getParcelableClassLoader(String name) throws ClassNotFoundException {
        Class<?> clazz = Class.forName(name, false, RemoteParameter.class.getClassLoader());
        if (!Parcelable.class.isAssignableFrom(clazz)) {
            throw new ClassNotFoundException(name);
        }
        return clazz.getClassLoader();
    }
}
