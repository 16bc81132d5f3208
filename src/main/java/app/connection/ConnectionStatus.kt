package app.connection

/** Whether the core's service runs, as the home page follows it. */
sealed interface ConnectionStatus

/** The core's service is stopped. */
data object DisconnectedStatus : ConnectionStatus

/** The core's service runs. */
data object ConnectedStatus : ConnectionStatus
