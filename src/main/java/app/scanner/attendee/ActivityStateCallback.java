package app.scanner.attendee;

import c.b_2;

/**
 * Injects the host's dependencies when it reports done. A repeated call does nothing more because
 * injection runs only once.
 */
public final class ActivityStateCallback implements b_2 {
    public final BaseScanningActivity host;

    public ActivityStateCallback(BaseScanningActivity baseScanningActivity) {
        this.host = baseScanningActivity;
    }

    @Override
    public final void a() {
        this.host.injectDependencies();
    }
}
