/*
 * Reuses model.ProfileSource in package profile, so both names share one ordinal order.
 */
package profile

typealias ProfileSource = model.ProfileSource
