// Stand-in for OneSignal 3.x's notification (SDK not served).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) { this.payload = payload; }
}
