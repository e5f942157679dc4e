package com.huawei.util;

import java.util.Arrays;
import java.util.List;

public class StringUtil {
    /**
    * Verify that the type is of type List
        * @param type type obj
    * @return       true:java.util.List,false:No
     */
    public static boolean isList(Class<?> type) {
        // Only a class that names List directly among its own interfaces counts; interfaces
        // extending List are not followed.
        boolean isList = false;
        Class<?>[] interfaces = type.getInterfaces();
        for (Class<?> temp : interfaces) {
            if (temp == List.class) {
        isList = true;
            break;
        }
    }
        Class<?> superClazz = type.getSuperclass();
        // Walks up the superclass chain until a match is found or Object is reached, so subclasses
        // of a List implementation also count.
        if (!isList && superClazz != null && superClazz != Object.class) {
            return isList(superClazz);
        }
    return isList;
}

    /**
    * Parsing object into string method
        * @param obj obj
    * @return string form of the object, "null" for null, "" for unsupported array types
     */
    public static String objectToString(Object obj) {
        if (obj == null) {
        return "null";
    }
        if (obj.getClass().isArray()) {
            Class<?> arrayClass = obj.getClass().getComponentType();
            if (arrayClass == int.class) {
        return Arrays.toString((int[]) obj);
            } else if (arrayClass == java.lang.String.class) {
        return Arrays.toString((String[]) obj);
            }
        // Arrays other than int[] and String[] give an empty string.
        return "";
        } else if (isList(obj.getClass())) {
            List<?> temp = (List<?>) obj;
            StringBuilder sb = new StringBuilder();
            // The prefix is the same for any List type, and every element gets a trailing comma,
            // e.g. [1, 2] gives "ArrayList:1,2," and an empty list gives "ArrayList:".
            sb.append("ArrayList:");
            for (Object objTemp : temp) {
        sb.append(String.valueOf(objTemp) + ",");
        }
        return sb.toString();
        } else {
        return obj.toString();
    }
}
}
