package app.power

/** A component of the core's service process; [run] returns when it stops. */
interface ServiceBase {
    suspend fun run()
}
