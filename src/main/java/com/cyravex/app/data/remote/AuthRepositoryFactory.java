package com.cyravex.app.data.remote;

import auth.AuthApi;
import com.cyravex.app.data.remote.config.RemoteConfig;
import javax.inject.Provider;
import app.prefs.SessionStore;

/**
 * Each get() reads all three providers afresh and builds a new ForgotPasswordRequest; nothing is
 * cached between calls.
 */
public final class AuthRepositoryFactory implements Provider<ForgotPasswordRequest> {
	private final Provider<SessionStore> sessionStoreProvider;

	private final Provider<AuthApi> authApiProvider;

	private final Provider<RemoteConfig> remoteConfigProvider;

	public AuthRepositoryFactory(
			Provider<SessionStore> sessionStoreProvider,
			Provider<AuthApi> authApiProvider,
			Provider<RemoteConfig> remoteConfigProvider
	) {
		this.sessionStoreProvider = sessionStoreProvider;
		this.authApiProvider = authApiProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	public static AuthRepositoryFactory create(
			Provider<SessionStore> sessionStoreProvider,
			Provider<AuthApi> authApiProvider,
			Provider<RemoteConfig> remoteConfigProvider
	) {
		return new AuthRepositoryFactory(sessionStoreProvider, authApiProvider, remoteConfigProvider);
	}

	/**
	 * Gives the same result as get(), for callers that already hold the three dependencies;
	 * argument order follows the constructor.
	 */
	public static ForgotPasswordRequest provide(
			SessionStore sessionStore,
			AuthApi authApi,
			RemoteConfig remoteConfig
	) {
		return new ForgotPasswordRequest(sessionStore, authApi, remoteConfig);
	}

	@Override
	public ForgotPasswordRequest get() {
		return provide((SessionStore) sessionStoreProvider.get(), (AuthApi) authApiProvider.get(), (RemoteConfig) remoteConfigProvider.get());
	}
}
