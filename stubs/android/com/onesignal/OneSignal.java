// Stand-in for the OneSignal 3.x SDK (not served): only the members the app calls, plus the host's
// part, deliver() and open(), which play a push arriving and the user tapping it so that the
// extender service and the handlers the app set run.
package com.onesignal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private final Application app;
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        Builder(Application app) { this.app = app; }

        /**
         * Ignored here, unlike OneSignal, which applies the option to pushes shown while the app
         * is in front.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) { return this; }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) { return this; }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        /** Registers the device: a user id kept per install, handed to the ids handlers. */
        public void init() {
            context = app;
            received = receivedHandler;
            opened = openedHandler;
            SharedPreferences prefs = app.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            userId = prefs.getString("user_id", null);
            if (userId == null) {
                // A random UUID kept per install, unlike OneSignal's player id, which its server
                // gives.
                userId = UUID.randomUUID().toString();
                prefs.edit().putString("user_id", userId).apply();
            }
            for (IdsAvailableHandler handler : new ArrayList<>(idsHandlers)) post(handler);
            idsHandlers.clear();
        }
    }

    private static Application context;
    private static String userId;
    private static NotificationReceivedHandler received;
    private static NotificationOpenedHandler opened;
    private static final List<IdsAvailableHandler> idsHandlers = new ArrayList<>();
    static final Map<String, String> tags = new HashMap<>();

    public static Builder startInit(Application app) { return new Builder(app); }

    /**
     * Kept only in this map; OneSignal sends tags to its server.
     */
    public static void sendTag(String key, String value) { tags.put(key, value); }

    /** Calls the handler once the device is registered (at once when it already is). */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (userId != null) post(handler);
        else idsHandlers.add(handler);
    }

    private static void post(IdsAvailableHandler handler) {
        final String id = userId;
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(id, null));
    }

    /**
     * Host's part: a push arrives. The app's extender service (declared in its manifest for
     * com.onesignal.NotificationExtender) may keep it silent; the received handler runs. Returns the
     * notification shown, or null when it was kept silent.
     */
    public static OSNotification deliver(OSNotificationPayload payload) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult(payload);
        boolean silent = false;
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            try {
                NotificationExtenderService service = (NotificationExtenderService)
                        Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                silent |= service.onNotificationProcessing(result);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        OSNotification notification = new OSNotification(payload);
        if (received != null) received.notificationReceived(notification);
        return silent ? null : notification;
    }

    /** Host's part: the user taps a notification that was shown. */
    public static void open(OSNotification notification) {
        if (opened != null) opened.notificationOpened(new OSNotificationOpenResult(notification));
    }
}
