/*
 * Builds a list from the settings of the given ApiService each time it is invoked, with the list
 * chosen by $kind.
 */
package app.scopes;

import kotlin.collections.EmptyList;
import kotlin.collections.u_2;

import m9.K_2;
import kotlin.jvm.functions.Function0;

public final class DeclarationSupplier implements Function0 {
    public final int $kind;
    public final ApiService this$0;

    public DeclarationSupplier(ApiService apiService, int i) {
        this.$kind = i;
        this.this$0 = apiService;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // Kind 0 always yields u_2.l over a two-element K_2 array, from J9.n_2.i and
                // J9.n_2.j on the same settings.
                return u_2.l(new K_2[]{J9.n_2.i(this.this$0.settings), J9.n_2.j(this.this$0.settings)});
            default:
                // This is EmptyList.INSTANCE unless hasMidRoll is set, and the flag is read at
                // call time rather than at construction.
                return this.this$0.hasMidRoll ? u_2.m(J9.n_2.h(this.this$0.settings)) : EmptyList.INSTANCE;
        }
    }
}
