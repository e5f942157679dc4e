/*
 * Final subclass of ChannelClickAction that adds no state or behavior. Its one constructor passes
 * all eleven arguments, in the same order, to the parent constructor.
 */
package descriptors.impl;

import declaration.AdInsertionHelper;
import declaration.ApplicationLifecycle;
import declaration.ChannelSelectAction;
import declaration.ColorLambda;

import state.PagedState;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import naming.ClassId;

public final class FunctionDescriptorImpl extends ChannelClickAction {
    public FunctionDescriptorImpl(
            ChannelSelectAction containingDeclaration,
            PagedState original,
            Modality modality,
            ApplicationLifecycle visibility,
            boolean isExpect,
            ClassId name,
            AdInsertionHelper source,
            ColorLambda variantSource,
            CallableMemberDescriptor$Kind kind,
            boolean isMutable,
            Pair funInterface
    ) {
        // Every argument is forwarded as is, so any checking or setup happens in
        // ChannelClickAction, and a change to that constructor's parameter list has to be mirrored
        // here.
        super(
                containingDeclaration,
                original,
                modality,
                visibility,
                isExpect,
                name,
                source,
                variantSource,
                kind,
                isMutable,
                funInterface
        );
    }
}
