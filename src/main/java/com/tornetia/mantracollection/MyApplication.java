/*
 * Initialises the Audience Network SDK and OneSignal when the process starts. When the user opens
 * a notification, the app either views the URL in its launchURL field through an ACTION_VIEW
 * intent or opens HomeActivity. HomeActivity is opened when that field is absent or empty, or when
 * the notification has no additional data.
 */
package com.tornetia.mantracollection;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Configure OneSignal, then finish its initialisation
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationReceivedHandler(new NotificationReceivedListener());
        builder.setNotificationOpenedHandler(new NotificationOpenedListener());
        // Notifications that arrive while the app is in the foreground still appear as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.init();

    }


    private class NotificationReceivedListener implements OneSignal.NotificationReceivedHandler {

        // This fires when a notification is received.
        @Override
        public void notificationReceived (OSNotification notification){
            // Get custom data from notification
            JSONObject data = notification.payload.additionalData;

        }

    }


    private class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {

        // This fires when a notification is opened by tapping on it.
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {

                // Custom data of the opened notification
                JSONObject data = result.notification.payload.additionalData;

            // Throwable is caught because getString can throw JSONException and startActivity
            // throws ActivityNotFoundException when no app handles the URI; both are only printed.
            try {

                if (data != null) {

                    // For example, {"launchURL":""} or data without that key opens HomeActivity,
                    // while a non-empty value is parsed as a Uri and viewed.
                    if (!data.has("launchURL") || data.getString("launchURL").equalsIgnoreCase("")) {
                        Intent openHomeScreen = new Intent(getApplicationContext(), HomeActivity.class);
                        // NEW_TASK is needed because these activities are started from the
                        // Application context, not from an Activity.
                        openHomeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(openHomeScreen);
                    } else {
                        if (!data.getString("launchURL").equalsIgnoreCase("")) {
                            Uri uri = Uri.parse(data.getString("launchURL"));

                            // Create and start the intent.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                } else {
                    // A notification with no additional data also opens HomeActivity.
                    Intent openHomeScreen = new Intent(getApplicationContext(), HomeActivity.class);
                    openHomeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(openHomeScreen);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}
