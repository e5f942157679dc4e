/*
 * A recommendations state that carries the exception that caused the failure.
 */
package com.lorlerex.recommendations.presentation;

public final class RecommendationsErrorState extends RecommendationsState {
    public final Exception error;

    public RecommendationsErrorState(Exception error) {
        this.error = error;
    }
}
