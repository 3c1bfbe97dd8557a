/*
 * Runs sendStartCoroutine in its own coroutineScope, so every per-node send finishes before this
 * returns.
 */
package app.sync

import com.calterel.myphotowatchface.MainActivity
import kotlinx.coroutines.coroutineScope

/**
 * 独自のコルーチンスコープ内で START メッセージを送信
 */
suspend fun syncLaunchCoroutine(
    activity: MainActivity,
    message: String,
    name: String
) = coroutineScope {
    sendStartCoroutine(this, activity, message, name)

}
