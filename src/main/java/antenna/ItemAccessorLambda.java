/*
 * Takes a boxed index, reads that element of the shared snapshot list and returns null, whatever
 * classId was given at construction.
 */
package antenna;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

/**
 * Index reader over info. All classId values take the same path.
 */
public final class ItemAccessorLambda implements Function1 {
    /**
     * Any int is accepted, and values outside 0 to 7 fall to the default branch.
     */
    public final int classId;
    public final SnapshotStateList info;

    public ItemAccessorLambda(SnapshotStateList info, int classId) {
        this.classId = classId;
        this.info = info;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        // The read goes through SnapshotStateList.get, so an active snapshot observer records it
        // as a state read; an index outside 0 to size-1 throws IndexOutOfBoundsException, and a
        // non-Number argument throws ClassCastException.
        switch (this.classId) {
            case 0:
                this.info.get(((Number) index).intValue());
                return null;
            case 1:
                this.info.get(((Number) index).intValue());
                return null;
            case 2:
                this.info.get(((Number) index).intValue());
                return null;
            case 3:
                this.info.get(((Number) index).intValue());
                return null;
            case 4:
                this.info.get(((Number) index).intValue());
                return null;
            case 5:
                this.info.get(((Number) index).intValue());
                return null;
            case 6:
                this.info.get(((Number) index).intValue());
                return null;
            case 7:
                this.info.get(((Number) index).intValue());
                return null;
            default:
                this.info.get(((Number) index).intValue());
                return null;
        }
    }
}
