// Stands in for AndroidX DataStore's internal read states and its implementation class:
// h0_2 the state, c_2 data read, a0_2 a failed read, Y_2 not read yet, i0_2 closed; N_2 the store,
// whose h holds the current state and whose e re-reads the data into it.
package I1

sealed class h0_2

class c_2(val b: Any?) : h0_2()

class a0_2(val b: Throwable) : h0_2()

object Y_2 : h0_2()

object i0_2 : h0_2()

class N_2(private val read: suspend () -> Any?) {
    class Cell(var state: h0_2) {
        fun s(): h0_2 = state
    }

    val h = Cell(Y_2)

    companion object {
        suspend fun e(store: N_2, requireLock: Boolean) {
            store.h.state =
                try {
                    c_2(store.read())
                } catch (error: Throwable) {
                    a0_2(error)
                }
        }
    }
}
