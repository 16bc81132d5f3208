package com.cyravex.app.data.remote.config

/**
 * An endpoint's circuit: CLOSED healthy, DEGRADED answering slowly, OPEN failing (not used until
 * its cool-down ends), HALF_OPEN cooled down and waiting for one trial.
 */
enum class CircuitState { CLOSED, DEGRADED, HALF_OPEN, OPEN }
