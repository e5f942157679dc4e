/*
 * Supplies one extra member for a class: a function named clone declared on that class. h builds
 * its descriptor with kind DECLARATION and OPEN modality, passes empty lists for its other parts,
 * and takes the return type from the class. It then wraps the descriptor for return.
 */
package builtins.fallback;

import j9.K_2;
import j9.L_2;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.M_2;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import m9.u_2;

public final class CloneFunctionsProvider extends Q9.h_2 {
    /**
     * Created once at class load and reused for every descriptor that h builds.
     */
    public static final H9.e_2 cloneName = H9.e_2.e("clone");

    public CloneFunctionsProvider(W9.j_2 storageManager, m9.b_2 classProtoSource) {
        super(storageManager, classProtoSource);
    }

    @Override
    public final List h() {
        CallableMemberDescriptor$Kind kind = CallableMemberDescriptor$Kind.DECLARATION;
        L_2 annotations = K_2.D;
        m9.b_2 classDescriptor = b;
        m9.K_2 descriptor = m9.K_2.Z0(classDescriptor, cloneName, kind, annotations);
        u_2 returnType = classDescriptor.G0();
        EmptyList emptyList = EmptyList.INSTANCE;
        descriptor.b1(null, returnType, emptyList, emptyList, emptyList, kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.e(classDescriptor).e(), Modality.OPEN, j9.o_2.c);
        return M_2.d(descriptor);
    }
}
