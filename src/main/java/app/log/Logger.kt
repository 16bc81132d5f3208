/*
 * Makes logging.Logger available under this package as Logger.
 */
package app.log

typealias Logger = logging.Logger
