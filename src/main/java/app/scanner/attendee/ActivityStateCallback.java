package app.scanner.attendee;

import app.activity.OnDoneListener;

/**
 * Injects the host's dependencies when it reports done. A repeated call does nothing more because
 * injection runs only once.
 */
public final class ActivityStateCallback implements OnDoneListener {
    public final BaseScanningActivity host;

    public ActivityStateCallback(BaseScanningActivity baseScanningActivity) {
        this.host = baseScanningActivity;
    }

    @Override
    public final void onDone() {
        this.host.injectDependencies();
    }
}
