/*
 * Exception carrying no message or cause; only its type identifies it.
 */
package com.lorlerex.common.data.models

class GeoLocationException() : Exception() {}
