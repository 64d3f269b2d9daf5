/** Stand-in for a OneSignal notification. */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
