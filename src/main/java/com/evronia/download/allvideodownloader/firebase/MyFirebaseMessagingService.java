/*
 * Receives Firebase Cloud Messaging messages and reads the sender, the data payload and the
 * notification title.
 */
package com.evronia.download.allvideodownloader.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        // getData() returns a map, so this branch runs only when the message carries at least one
        // data key.
        if (remoteMessage.getData().size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("======Message data payload: ");
            sb.append(remoteMessage.getData());
            sb.toString();
        }
        // getNotification() is null for data-only messages, so this check guards the getTitle()
        // call.
        if (remoteMessage.getNotification() != null) {
            String str = remoteMessage.getNotification().getTitle();
        }
    }
}
