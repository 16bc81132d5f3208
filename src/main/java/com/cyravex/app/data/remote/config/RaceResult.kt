/*
 * The outcome of a race between endpoints; chosen is null when no config was picked.
 */
package com.cyravex.app.data.remote.config

data class RaceResult(val chosen: FetchedConfig?)
