/*
 * Fetches the plan list as a suspend call, decoding XboardPlan items wrapped in XboardResponse.
 */
package com.cyravex.app.data.remote.adapter.xboard;

import java.util.List;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface XboardPlanApi {
	@GET("user/plan/fetch")
	Object fetchPlans(Continuation<? super XboardResponse<List<XboardPlan>>> p0);
}
