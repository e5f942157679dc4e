/*
 * Abstract base for EntityStore implementations that declares nothing itself.
 */
package store.query;

import entity.EntityStore;

public abstract class StoreBase implements EntityStore {
}
