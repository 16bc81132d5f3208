package com.cyravex.app.data.remote.adapter.xiaov2b;

import java.util.List;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

/**
 * Xiao V2b plan API.
 */
public interface XiaoV2bPlanApi {
	/** 套餐列表。路径：user/plan/fetch */
	@GET("user/plan/fetch")
	Object fetchPlans(Continuation<? super XiaoV2bResponse<List<XiaoV2bPlan>>> continuation);
}
