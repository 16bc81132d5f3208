package app.util

/** The app's logger under the name the purchase callbacks use. */
typealias AppLogger = logging.Logger
