/*
 * Supplier whose result depends on $kind and is recomputed from source on every invoke, with
 * nothing cached.
 */
package app.scopes;

import kotlin.collections.t_2;
import kotlin.jvm.functions.Function0;

public final class SwitchingSupplier implements Function0 {
    public final int $kind;
    public final Function0 source;

    public SwitchingSupplier(Function0 nodeFactory, int i) {
        this.$kind = i;
        this.source = nodeFactory;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // Kind 0 requires source to yield a MemberScope, or this cast throws. A
                // ChannelDaoImpl is replaced by its unwrap() result, and other scopes pass
                // through.
                MemberScope members = (MemberScope) this.source.invoke();
                if (members instanceof ChannelDaoImpl) {
                    return ((ChannelDaoImpl) members).unwrap();
                }
                return members;
            default:
                // Any other kind needs source to return an Iterable.
                return t_2.E0((Iterable) this.source.invoke());
        }
    }
}
