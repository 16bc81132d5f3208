package app.ui.screen

import kotlinx.coroutines.flow.update

class FetchCoroutine(
    private val owner: OrdersViewModel,
    private val query: String
) {
    /**
     * On success, a refresh follows the toast. On failure, only the failure toast is set and no
     * refresh happens.
     */
    suspend fun invokeSuspend() {
        owner.repository.cancelOrder(query).fold(
            onSuccess = {
                owner.state.update { it.copy(toastRes = 2131821186) }
                owner.refresh()
            },
            onFailure = {
                owner.state.update { it.copy(toastRes = 2131821185) }
            }
        )
    }
}
