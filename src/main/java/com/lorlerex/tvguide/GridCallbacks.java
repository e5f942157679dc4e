/*
 * Focus hooks for the guide grid, which CyneRenGridCallbacks implements.
 */
package com.lorlerex.tvguide;

public interface GridCallbacks {
    void clearFocus();
    void restoreFocus();
}
