/*
 * Gives app.repository callers the auth account repository under this name.
 */
package app.repository

typealias AccountRepository = app.auth.AccountRepository
