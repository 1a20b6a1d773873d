package com.music.player.mega.service

import SyajbYo.AUgCqH6
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.startup.AnalyticsTracker

class MixFirebaseMsgService : FirebaseMessagingService() {

    override fun onNewToken(value: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
        AnalyticsTracker.logEventFor(
            AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()),
        )
        // Reading these parses the data map and the notification out of the message bundle.
        remoteMessage.data
        remoteMessage.notification
    }

}
