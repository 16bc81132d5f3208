/*
 * Starts the invite info, commission records and withdraw methods requests as three concurrent
 * async children. Each Result is stored in its matching shared ref for the caller to read after
 * load returns.
 */
package app.invite

import app.model.InviteInfo
import model.CommissionRecordDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ParallelLoadCoordinator(
    private val infoRef: Ref.ObjectRef<Result<InviteInfo>>,
    private val recordsRef: Ref.ObjectRef<Result<List<CommissionRecordDto>>>,
    private val methodsRef: Ref.ObjectRef<Result<List<String>>>,
    private val viewModel: InviteViewModel,
) {
    // 三个请求并行发起，再按顺序等待结果
    suspend fun load() = coroutineScope {
        val deferred = async {
            InviteInfoCall(
                viewModel
            ).execute()
        }
        val deferred2 = async {
            CommissionRecordsCall(
                viewModel
            ).execute()
        }
        val deferred3 = async {
            WithdrawMethodsCall(
                viewModel
            ).execute()
        }

        // The awaits run in declaration order, but all three requests are already in flight, and
        // load returns only after every ref has been filled.
        infoRef.element = deferred.await()
        recordsRef.element = deferred2.await()
        methodsRef.element = deferred3.await()
    }
}
