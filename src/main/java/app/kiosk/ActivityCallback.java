package app.kiosk;

/**
 * Forwards the single callback to the owning kiosk activity.
 */
public final class ActivityCallback implements c.b_2 {
    public final KioskBaseActivity owner;

    public ActivityCallback(KioskBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        this.owner.onActivityStarted();
    }
}
