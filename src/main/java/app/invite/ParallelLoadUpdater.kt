/*
 * Loads invite info, commission records and withdraw methods in parallel through
 * ParallelLoadCoordinator, then folds each Result into the view-model state one field group at a
 * time. The refs are filled only by load, so they are read after it returns. Each result is
 * applied on its own, so one failed request does not block the updates from the others.
 */
package app.invite

import app.model.InviteInfo
import model.CommissionRecordDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

/**
 * 更新邀请相关数据到状态：邀请信息、记录列表与提现方式
 */
class ParallelLoadUpdater(
    private val viewModel: InviteViewModel,
) {
    suspend fun execute() {
        val infoRef = Ref.ObjectRef<Result<InviteInfo>>()
        val recordsRef = Ref.ObjectRef<Result<List<CommissionRecordDto>>>()
        val methodsRef = Ref.ObjectRef<Result<List<String>>>()

        ParallelLoadCoordinator(
            infoRef = infoRef,
            recordsRef = recordsRef,
            methodsRef = methodsRef,
            viewModel = viewModel
        ).load()

        // 应用邀请信息
        val infoResult = infoRef.element
        if (infoResult.isSuccess) {
            val info = infoResult.getOrThrow()
            viewModel.state.update { current ->
                current.copy(
                    stat = info.stat,
                    codes = info.codes,
                    isRefreshing = false,
                    isEntering = false
                )
            }
        }
        // A failed info load still clears isRefreshing and isEntering, but keeps the previous stat
        // and codes.
        if (infoResult.exceptionOrNull() != null) {
            viewModel.state.update { current ->
                current.copy(
                    isRefreshing = false,
                    isEntering = false)
            }
        }

        // 应用记录列表
        val recordsResult = recordsRef.element
        // A failed records load leaves records unchanged and touches no flag.
        if (recordsResult.isSuccess) {
            val list = recordsResult.getOrThrow()
            viewModel.state.update { current ->
                current.copy(records = list)
            }
        }

        // 应用提现方式
        val methodsResult = methodsRef.element
        // On success the list is wrapped in WithdrawMethodsDto, even when it is empty.
        if (methodsResult.isSuccess) {
            val list = methodsResult.getOrThrow()
            viewModel.state.update { current ->
                current.copy(
                    withdrawMethods = WithdrawMethodsDto(list)
                )
            }
        }
        // On failure withdrawMethods becomes WithdrawMethodsFailed instead of keeping the old list.
        if (methodsResult.exceptionOrNull() != null) {
            viewModel.state.update { current ->
                current.copy(
                    withdrawMethods = WithdrawMethodsFailed
                )
            }
        }
    }
}
