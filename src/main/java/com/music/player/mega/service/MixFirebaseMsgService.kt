package com.music.player.mega.service

import strings.StringDecoder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.startup.AnalyticsTracker

class MixFirebaseMsgService : FirebaseMessagingService() {

    override fun onNewToken(value: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        AnalyticsTracker.logEventFor(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
        // Reading these parses the data map and the notification out of the message bundle.
        remoteMessage.data
        remoteMessage.notification
    }

}
