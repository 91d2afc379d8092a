/*
 * Relays the context-available event to its owning kiosk activity, so that activity's startup hook
 * runs once a context exists.
 */
package app.kiosk;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityCallback implements OnContextAvailableListener {
    public final KioskBaseActivity owner;

    public ActivityCallback(KioskBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.onActivityStarted();
    }
}
