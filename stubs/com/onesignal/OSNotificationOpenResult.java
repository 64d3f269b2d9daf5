/** Stand-in for the result of opening a OneSignal notification. */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
