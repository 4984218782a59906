// Stand-in for OneSignal 3.x's push payload (SDK not served): the fields the app reads.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
    public String launchURL;
    public String bigPicture;
}
