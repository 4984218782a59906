// Stand-in for OneSignal 3.x's open result (SDK not served).
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) { this.notification = notification; }
}
