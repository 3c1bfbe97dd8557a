package logging

/** Other names of the app's one logger, app.log.AppLog. */
typealias AppLog = app.log.AppLog
typealias AppLogger = app.log.AppLog
typealias Logger = app.log.Logger
