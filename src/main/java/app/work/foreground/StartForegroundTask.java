/*
 * Runnable that moves the service to the foreground with the given id and notification, choosing
 * the startForeground overload by platform level.
 */
package app.work.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundTask implements Runnable {
    public final SystemForegroundService service;
    public final int foregroundId;
    public final Notification notification;
    public final int foregroundServiceType;

    public StartForegroundTask(SystemForegroundService service, int foregroundId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.foregroundId = foregroundId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        // API level 29 added the overload that takes a foreground service type. On older levels
        // the stored type is not passed.
        if (Build.VERSION.SDK_INT >= 29) {
            this.service.startForeground(this.foregroundId, this.notification, this.foregroundServiceType);
        } else {
            this.service.startForeground(this.foregroundId, this.notification);
        }
    }
}
