// Stand-in for OneSignal 3.x's received result that the extender service processes (SDK not served).
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;

    public OSNotificationReceivedResult(OSNotificationPayload payload) { this.payload = payload; }
}
