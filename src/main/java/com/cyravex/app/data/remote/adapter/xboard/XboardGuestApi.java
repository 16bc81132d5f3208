/*
 * Declares the Xboard guest and passport calls as Kotlin suspend functions in Java form: the
 * trailing Continuation receives each decoded result. Login and register both decode
 * XboardLoginData, while the email-code and forgot-password posts yield only a Boolean. Every
 * result is wrapped in XboardResponse. The paths have no leading slash, so Retrofit resolves them
 * relative to the base URL.
 */
package com.cyravex.app.data.remote.adapter.xboard;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Xboard guest/passport API.
 */
public interface XboardGuestApi {
	@POST("passport/auth/login")
	Object login(
			@Body XboardLoginRequest request,
			Continuation<? super XboardResponse<XboardLoginData>> continuation
	);

	@POST("passport/auth/register")
	Object register(
			@Body XboardRegisterRequest request,
			Continuation<? super XboardResponse<XboardLoginData>> continuation
	);

	@POST("passport/comm/sendEmailVerify")
	Object sendEmailVerify(
			@Body XboardSendCodeRequest request,
			Continuation<? super XboardResponse<Boolean>> continuation
	);

	@POST("passport/auth/forget")
	Object forgetPassword(@Body XboardForgotRequest form, Continuation<? super XboardResponse<Boolean>> continuation);

	@GET("guest/comm/config")
	Object fetchGuestConfig(Continuation<? super XboardResponse<XboardSiteConfig>> continuation);
}
