/*
 * Declares the XiaoV2b guest and passport calls as suspend functions in Java form, with the
 * trailing Continuation receiving each decoded result. Login and register both decode
 * XiaoV2bLoginData, and the email-code and forgot-password posts yield a Boolean. The site config
 * comes from guest/comm/config, and all results are wrapped in XiaoV2bResponse.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Xiao V2b guest/passport API.
 */
public interface XiaoV2bGuestApi {
	@POST("passport/auth/login")
	Object login(
			@Body XiaoV2bLoginRequest request,
			Continuation<? super XiaoV2bResponse<XiaoV2bLoginData>> continuation
	);

	@POST("passport/auth/register")
	Object register(
			@Body XiaoV2bRegisterRequest request,
			Continuation<? super XiaoV2bResponse<XiaoV2bLoginData>> continuation
	);

	@POST("passport/comm/sendEmailVerify")
	Object sendEmailVerify(
			@Body XiaoV2bSendCodeRequest request,
			Continuation<? super XiaoV2bResponse<Boolean>> continuation
	);

	@POST("passport/auth/forget")
	Object forgetPassword(@Body XiaoV2bForgotRequest form, Continuation<? super XiaoV2bResponse<Boolean>> continuation);

	@GET("guest/comm/config")
	Object fetchGuestConfig(Continuation<? super XiaoV2bResponse<XiaoV2bSiteConfig>> continuation);
}
