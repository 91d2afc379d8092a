/*
 * Both constructors register a context-available listener that calls injectDependencies, and its
 * injected flag lets only the first call do the injection.
 */
package app.scanner.attendee;

import base.BaseActivity;

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningActivity;

public abstract class BaseScanningActivity extends BaseActivity {
    public boolean injected;

    public BaseScanningActivity(int i) {
        super(i);
        this.injected = false;
        addOnContextAvailableListener(new ActivityStateCallback(this));
    }

    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            // These casts need generatedComponent() to return an AttendeeScanningComponent and
            // this to be an AttendeeScanningActivity, or ClassCastException is thrown.
            AttendeeScanningComponent component = (AttendeeScanningComponent) generatedComponent();
            AttendeeScanningActivity activity = (AttendeeScanningActivity) this;
            component.inject();
        }
    }

    public BaseScanningActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ActivityStateCallback(this));
    }
}
