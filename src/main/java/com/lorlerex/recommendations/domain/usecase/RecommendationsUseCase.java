package com.lorlerex.recommendations.domain.usecase;

import com.lorlerex.common.repositories.CommonRepository;

/**
 * Holds the repository only and exposes no operations of its own.
 */
public final class RecommendationsUseCase {
    public final CommonRepository repository;

    public RecommendationsUseCase(CommonRepository repository) {
        this.repository = repository;
    }
}
