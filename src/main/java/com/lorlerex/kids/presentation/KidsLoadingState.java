/*
 * Kids loading state with no data, used through the INSTANCE singleton.
 */
package com.lorlerex.kids.presentation;

public final class KidsLoadingState extends KidsState {
    public static final KidsLoadingState INSTANCE = new KidsLoadingState();
}
