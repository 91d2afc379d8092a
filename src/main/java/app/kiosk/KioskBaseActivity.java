/*
 * Runs one-time dependency injection for kiosk activities once the activity has a context. Both
 * constructors register a callback that calls onActivityStarted, and that method injects only on
 * its first call.
 */
package app.kiosk;

import base.BaseActivity;

import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity;

public abstract class KioskBaseActivity extends BaseActivity {

    /**
     * Set to true on the first call to onActivityStarted, so later context callbacks do not inject
     * again.
     */
    public boolean started = false;

    public KioskBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        addOnContextAvailableListener(new ActivityCallback(this));
    }

    public KioskBaseActivity() {
        addOnContextAvailableListener(new ActivityCallback(this));
    }

    @Override
    public final void onActivityStarted() {
        if (!started) {
            started = true;
            KioskActivityInjector injector = (KioskActivityInjector) generatedComponent();
            // the cast fails fast if this is not the concrete kiosk activity
            KioskActivity activity = (KioskActivity) this;
            injector.inject();
        }
    }
}
