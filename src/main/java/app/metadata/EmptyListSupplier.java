/*
 * Stateless singleton Function0 whose invoke returns Kotlin's shared EmptyList every time. Before
 * returning, it reads ChannelSelectAction.items.
 */
package app.metadata;

import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class EmptyListSupplier implements Function0 {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override
    public final Object invoke() {
        Set set = ChannelSelectAction.items;
        return EmptyList.INSTANCE;
    }
}
