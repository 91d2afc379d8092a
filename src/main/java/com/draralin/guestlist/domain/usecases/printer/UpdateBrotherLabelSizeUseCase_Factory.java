/*
 * Builds an UpdateBrotherLabelSizeUseCase from three dependencies: a BrotherPrinterManager, the
 * mutable store of BrotherLabelState and a TryToConnectPrinterUseCase. Each is held as a Provider
 * and resolved only when get() runs, so every get() call yields a new use case built from whatever
 * the providers return at that moment. newInstance allows the same construction from ready
 * instances.
 */
package com.draralin.guestlist.domain.usecases.printer;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BrotherLabelState;
import com.draralin.guestlist.domain.usecases.TryToConnectPrinterUseCase;

import app.printer.brother.BrotherPrinterManager;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class UpdateBrotherLabelSizeUseCase_Factory implements Provider {
    // Holds a Provider of BrotherPrinterManager, which is the type the use case receives in its
    // first slot.
    private final Provider<BrotherPrinterManager> brotherPrinterServiceProvider;

    private final Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider;

    private final Provider<TryToConnectPrinterUseCase> tryToConnectPrinterUseCaseProvider;

    public UpdateBrotherLabelSizeUseCase_Factory(
            Provider<BrotherPrinterManager> brotherPrinterServiceProvider,
            Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider,
            Provider<TryToConnectPrinterUseCase> tryToConnectPrinterUseCaseProvider) {
        this.brotherPrinterServiceProvider = brotherPrinterServiceProvider;
        this.brotherLabelStateProvider = brotherLabelStateProvider;
        this.tryToConnectPrinterUseCaseProvider = tryToConnectPrinterUseCaseProvider;
    }

    @Override
    public UpdateBrotherLabelSizeUseCase get() {
        // Java evaluates arguments left to right, so the providers are asked in field order:
        // printer manager, label state store, then the connect use case. A null provider throws
        // NullPointerException here, because the constructor stores providers without checking
        // them.
        return newInstance(brotherPrinterServiceProvider.get(), brotherLabelStateProvider.get(), tryToConnectPrinterUseCaseProvider.get());
    }

    public static UpdateBrotherLabelSizeUseCase_Factory create(
            Provider<BrotherPrinterManager> brotherPrinterServiceProvider,
            Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider,
            Provider<TryToConnectPrinterUseCase> tryToConnectPrinterUseCaseProvider) {
        return new UpdateBrotherLabelSizeUseCase_Factory(brotherPrinterServiceProvider, brotherLabelStateProvider, tryToConnectPrinterUseCaseProvider);
    }

    public static UpdateBrotherLabelSizeUseCase newInstance(
            BrotherPrinterManager brotherPrinterService,
            MutableStore<BrotherLabelState> brotherLabelState,
            TryToConnectPrinterUseCase tryToConnectPrinterUseCase) {
        return new UpdateBrotherLabelSizeUseCase(brotherPrinterService, brotherLabelState, tryToConnectPrinterUseCase);
    }
}
