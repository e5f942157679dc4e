/*
 * A no-argument function that reads a Z_2 from the binding and derives a Context2 from the key's
 * classifier. It then builds an adjusted copy of the repository and returns the result of passing
 * that copy, with the descriptor, to Z_2.x0. All inputs are fixed at construction, but
 * binding.value and selectAction.getValue() are read afresh on each invoke.
 */
package x9;

import binding.ItemKidRatingBinding;

import com.google.android.gms.internal.atv_ads_framework.Z_2;

import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;

import elements.ChannelSelectAction;


import model.Context2;
import model.DescriptorKey;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;

public final class ServiceProvider implements Function0 {

    @NotNull
    public final ItemKidRatingBinding binding;

    @NotNull
    public final TypeParameterDescriptor descriptor;

    @NotNull
    public final AuthenticateRepositoryImpl repository;

    @NotNull
    public final DescriptorKey key;

    @NotNull
    public final ChannelSelectAction selectAction;

    public ServiceProvider(@NotNull ItemKidRatingBinding binding, @NotNull TypeParameterDescriptor descriptor, @NotNull AuthenticateRepositoryImpl repository, @NotNull DescriptorKey key, @NotNull ChannelSelectAction selectAction) {
        this.binding = binding;
        this.descriptor = descriptor;
        this.repository = repository;
        this.key = key;
        this.selectAction = selectAction;
    }

    @NotNull
    @Override
    public final Object invoke() {
        // The cast assumes binding.value holds a Z_2; any other value throws ClassCastException
        // when invoke runs.
        Z_2 waterfall = (Z_2) binding.value;
        ClassifierDescriptor classifier = key.getClassifier();
        // A null classifier yields a null context, which is still passed into the copy.
        Context2 context = classifier != null ? classifier.getContext() : null;

        // Copies twice: the inner copy supplies the context, and the outer copy supplies
        // selectAction's current value, each with its own trailing int argument.
        AuthenticateRepositoryImpl result = AuthenticateRepositoryImpl.copy(AuthenticateRepositoryImpl.copy(repository, null, false, null, context, 31), null, selectAction.getValue(), null, null, 59);

        return waterfall.x0(descriptor, result);
    }
}
