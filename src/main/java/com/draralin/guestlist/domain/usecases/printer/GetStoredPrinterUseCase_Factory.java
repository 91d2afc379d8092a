/*
 * Builds a GetStoredPrinterUseCase on demand. The factory keeps a Provider of PrinterRepository,
 * and on each get() it pulls a repository from it and passes it to newInstance, which calls the
 * use case constructor. create() is a static alternative to the constructor.
 */
package com.draralin.guestlist.domain.usecases.printer;

import com.draralin.guestlist.domain.repositories.PrinterRepository;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class GetStoredPrinterUseCase_Factory implements Provider {
    // Queried again on every get(), so whether the same repository comes back each time depends on
    // this provider.
    private final Provider<PrinterRepository> printerRepositoryProvider;

    public GetStoredPrinterUseCase_Factory(Provider<PrinterRepository> printerRepositoryProvider) {
        this.printerRepositoryProvider = printerRepositoryProvider;
    }

    @Override
    public GetStoredPrinterUseCase get() {
        return newInstance(printerRepositoryProvider.get());
    }

    public static GetStoredPrinterUseCase_Factory create(
            Provider<PrinterRepository> printerRepositoryProvider) {
        return new GetStoredPrinterUseCase_Factory(printerRepositoryProvider);
    }

    public static GetStoredPrinterUseCase newInstance(PrinterRepository printerRepository) {
        return new GetStoredPrinterUseCase(printerRepository);
    }
}
