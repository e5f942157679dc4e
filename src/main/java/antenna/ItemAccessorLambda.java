package antenna;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

/**
 * Index reader over $info. All classId values take the same path.
 */
public final class ItemAccessorLambda implements Function1 {
    public final int classId;
    public final SnapshotStateList $info;

    public ItemAccessorLambda(SnapshotStateList snapshotStateList, int i) {
        this.classId = i;
        this.$info = snapshotStateList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                int intValue = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList = this.$info;
                snapshotStateList.get(intValue);
                return null;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList2 = this.$info;
                snapshotStateList2.get(intValue2);
                return null;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList3 = this.$info;
                snapshotStateList3.get(intValue3);
                return null;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList4 = this.$info;
                snapshotStateList4.get(intValue4);
                return null;
            case 4:
                int intValue5 = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList5 = this.$info;
                snapshotStateList5.get(intValue5);
                return null;
            case 5:
                int intValue6 = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList6 = this.$info;
                snapshotStateList6.get(intValue6);
                return null;
            case 6:
                int intValue7 = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList7 = this.$info;
                snapshotStateList7.get(intValue7);
                return null;
            case 7:
                int intValue8 = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList8 = this.$info;
                snapshotStateList8.get(intValue8);
                return null;
            default:
                int intValue9 = ((Number) obj).intValue();
                final SnapshotStateList snapshotStateList9 = this.$info;
                snapshotStateList9.get(intValue9);
                return null;
        }
    }
}
