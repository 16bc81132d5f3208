/*
 * Gives the domain package its name for the loading phase type.
 */
package app.domain

typealias Phase = loading.LoadPhase
