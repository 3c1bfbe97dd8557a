package app.sync

import com.calterel.myphotowatchface.MainActivity
import app.wearable.n0_2

class SendMessageLambda internal constructor(
    private val activity: MainActivity,
    private val node: n0_2,
    private val path: String,
    private val payload: String,
) {

    suspend operator fun invoke(): Any {
        // The payload string goes to node.a as its UTF-8 bytes.
        return activity.wearClient.sendMessage2(
            node.a,
            path,
            payload.toByteArray()
        )
    }
}
