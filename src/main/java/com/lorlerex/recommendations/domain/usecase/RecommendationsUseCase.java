/*
 * Wraps the recommendations repository given at construction and exposes it only through a public
 * final field.
 */
package com.lorlerex.recommendations.domain.usecase;

import com.lorlerex.common.repositories.RecommendationsRepository;

public final class RecommendationsUseCase {
    public final RecommendationsRepository repository;

    public RecommendationsUseCase(RecommendationsRepository repository) {
        this.repository = repository;
    }
}
