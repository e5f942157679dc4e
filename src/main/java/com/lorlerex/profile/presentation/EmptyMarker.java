package com.lorlerex.profile.presentation;

// Type of the holder referenced from HeaderListFragment.ScreenMode.
public final class EmptyMarker {
}
