/*
 * Abstract base whose subclasses take TreeChangeListener instances through register.
 */
package tree.listen;

public abstract class ListenerRegistry {

    public abstract void register(TreeChangeListener listener);

}
