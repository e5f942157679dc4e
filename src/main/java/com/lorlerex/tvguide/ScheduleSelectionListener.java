package com.lorlerex.tvguide;

/**
 * Declares no methods; callers cast listeners of this type to CyneRenFragment.
 */
public interface ScheduleSelectionListener {
}
