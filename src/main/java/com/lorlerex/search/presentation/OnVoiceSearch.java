/*
 * A search event that records whether voice listening is on. equals and hashCode compare only that
 * flag, so two instances with the same flag are equal.
 */
package com.lorlerex.search.presentation;


public final class OnVoiceSearch extends SearchEvent {
    public final boolean isListening;

    public OnVoiceSearch(boolean isListening) {
        this.isListening = isListening;
    }

    /**
     * Returns the same codes as Boolean.hashCode: 1231 for true and 1237 for false.
     */
    @Override
    public final int hashCode() {
        return this.isListening ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "OnVoiceSearch(isListening=" + this.isListening + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnVoiceSearch)) {
            return false;
        }
        return this.isListening == ((OnVoiceSearch) other).isListening;
    }
}
