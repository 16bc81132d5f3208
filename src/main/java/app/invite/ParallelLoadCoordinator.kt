package app.invite

import app.model.InviteInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The refs stay unset until load() has awaited every call.
 */
class ParallelLoadCoordinator(
    private val firstRef: Ref.ObjectRef<Result<InviteInfo>>,
    private val secondRef2: Ref.ObjectRef<Result<List<RakebackPriceDto>>>,
    private val thirdRef: Ref.ObjectRef<Result<List<TransferConfigDto>>>,
    private val viewModel: InviteViewModel,
) {
    // 三个请求并行发起，再按顺序等待结果
    suspend fun load() = coroutineScope {
        val deferred = async {
            RepositoryCallFirst(
                viewModel
            ).execute()
        }
        val deferred2 = async {
            RepositoryRangeCall(
                viewModel
            ).execute()
        }
        val deferred3 = async {
            RepositoryCallSecond(
                viewModel
            ).execute()
        }

        // If an await throws, the refs after it stay unset and coroutineScope cancels the calls
        // still running.
        firstRef.element = deferred.await()
        secondRef2.element = deferred2.await()
        thirdRef.element = deferred3.await()
    }
}
