/** Stand-in for a OneSignal notification payload; additionalData is the custom data. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
