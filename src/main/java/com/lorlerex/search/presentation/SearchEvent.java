/*
 * Abstract base of the search events, such as OnVoiceSearch.
 */
package com.lorlerex.search.presentation;

public abstract class SearchEvent {
}
