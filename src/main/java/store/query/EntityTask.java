/*
 * Turns one operation on a single entity into a Callable, so the operation can run wherever a
 * Callable is expected and hand back that entity.
 */
package store.query;

import com.brightcove.player.store.IdentifiableEntity;

import java.util.concurrent.Callable;

public final class EntityTask implements Callable {
    public final IdentifiableEntity entity;

    public final SelectBuilder store;

    public final int mode;

    public EntityTask(SelectBuilder entityStoreImpl, IdentifiableEntity entity, int i) {
        this.mode = i;
        this.store = entityStoreImpl;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        // A mode of 0 calls c on the store's context, and any other value calls e, but both paths
        // return the same entity instance.
        if (this.mode != 0) {
            store.context.e(this.entity);
        } else {
            store.context.c(this.entity);
        }
        return this.entity;
    }
}
