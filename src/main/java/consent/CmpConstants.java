/*
 * Defines DEFAULT_VALUE as 0; the static block also creates a map and reads two consent status
 * constants without keeping any of them.
 */
package consent;

import com.inmobi.cmp.core.cmpapi.status.CmpStatus;
import com.inmobi.cmp.core.cmpapi.status.DisplayStatus;

import java.util.LinkedHashMap;

public abstract class CmpConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new LinkedHashMap<>();
        CmpStatus status = CmpStatus.STUB;
        DisplayStatus displayStatus = DisplayStatus.VISIBLE;
    }
}
