/*
 * Routes each log level to the matching Timber call. AppLog is the one shared instance, and Logger
 * stays open so it can be subclassed.
 */
package app.log

import timber.log.Timber

/** The app's one logger, over Timber. */
open class Logger {
    fun error(t: Throwable, message: String) = Timber.e(t, message)
    fun error(message: String) = Timber.e(message)
    fun warn(message: String) = Timber.w(message)
    fun info(message: String) = Timber.i(message)
    fun debug(message: String) = Timber.d(message)
    fun verbose(message: String) = Timber.v(message)
}

object AppLog : Logger()
