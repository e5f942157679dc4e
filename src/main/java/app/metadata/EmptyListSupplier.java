package app.metadata;

import java.util.Set;

import kotlin.collections.EmptyList;

/**
 * Shared singleton supplier whose invoke always returns the Kotlin empty list.
 */
public final class EmptyListSupplier implements T8.a_2 {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override
    public final Object invoke() {
        Set set = ChannelSelectAction.items;
        return EmptyList.INSTANCE;
    }
}
