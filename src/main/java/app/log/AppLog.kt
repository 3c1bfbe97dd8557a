package app.log

import timber.log.Timber

/**
 * The app's one logger, over Timber. The other spellings of it (logging.AppLog, logging.AppLogger,
 * the short e / i / log forms) reach this same object.
 */
open class Logger {
    fun error(t: Throwable, message: String) = Timber.e(t, message)
    fun error(message: String) = Timber.e(message)
    fun warn(message: String) = Timber.w(message)
    fun info(message: String) = Timber.i(message)
    fun debug(message: String) = Timber.d(message)
    fun verbose(message: String) = Timber.v(message)
    fun log(message: String) = Timber.d(message)
    fun e(message: String) = Timber.e(message)
    fun i(message: String) = Timber.i(message)
}

object AppLog : Logger() {
    @JvmField
    val logger: Logger = this
}
