/*
 * BaseScanningActivity's constructors register this listener, and it forwards the activity's
 * context-available event to the host's injectDependencies, so injection waits until a context
 * exists.
 */
package app.scanner.attendee;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityStateCallback implements OnContextAvailableListener {
    public final BaseScanningActivity host;

    public ActivityStateCallback(BaseScanningActivity baseScanningActivity) {
        this.host = baseScanningActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.host.injectDependencies();
    }
}
