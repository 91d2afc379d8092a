/*
 * Runnable that, when run, posts the stored notification under the stored id through the service's
 * NotificationManager. Posting again with the same id updates the notification already shown
 * instead of adding a second one.
 */
package app.work.foreground;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotifyTask(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        ((NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(this.notificationId, this.notification);
    }
}
