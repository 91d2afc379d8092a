/*
 * Builds an UpdateBrotherLabelStateUseCase around a MutableStore of BrotherLabelState, taken from
 * a Provider each time get() is called. create() and the constructor wrap the provider, while
 * newInstance takes the store itself.
 */
package com.draralin.guestlist.domain.usecases.printer;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BrotherLabelState;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class UpdateBrotherLabelStateUseCase_Factory implements Provider {
    private final Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider;

    public UpdateBrotherLabelStateUseCase_Factory(
            Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider) {
        this.brotherLabelStateProvider = brotherLabelStateProvider;
    }

    // The raw Provider interface is satisfied by this covariant return of the concrete use case
    // type, hence the rawtypes suppression, and callers of this class need no cast.
    @Override
    public UpdateBrotherLabelStateUseCase get() {
        return newInstance(brotherLabelStateProvider.get());
    }

    public static UpdateBrotherLabelStateUseCase_Factory create(
            Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider) {
        return new UpdateBrotherLabelStateUseCase_Factory(brotherLabelStateProvider);
    }

    public static UpdateBrotherLabelStateUseCase newInstance(
            MutableStore<BrotherLabelState> brotherLabelState) {
        return new UpdateBrotherLabelStateUseCase(brotherLabelState);
    }
}
