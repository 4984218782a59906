// Stand-in for OneSignal 3.x's extender service (SDK not served): the stand-in's deliver() finds the
// app's subclass through its manifest entry and asks it whether a push stays silent.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class NotificationExtenderService extends Service {
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
