/*
 * Interface that declares no methods.
 */
package com.lorlerex.tvguide;

public interface GridFocusCallbacks {
}
