/*
 * An empty final class with no fields or methods.
 */
package com.google.android.gms.internal.atv_ads_framework;

public final class MetadataPlayerView {}
