/*
 * Exposes a ready-made instance through INSTANCE; the class declares no fields or methods besides
 * it.
 */
package model;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();
}
