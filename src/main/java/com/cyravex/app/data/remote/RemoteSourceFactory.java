/*
 * Supplies RemoteSource instances for dependency injection from a SessionStore, an ApiService and
 * a RemoteConfig. create() wraps the three providers, and the static provide() builds a
 * RemoteSource from values that are already resolved; get() delegates to provide().
 */
package com.cyravex.app.data.remote;

import app.api.ApiService;
import com.cyravex.app.data.remote.config.RemoteConfig;
import javax.inject.Provider;
import app.prefs.SessionStore;

/**
 * Each get() reads all three providers afresh and builds a new RemoteSource; nothing is
 * cached between calls.
 */
public final class RemoteSourceFactory implements Provider<RemoteSource> {
	private final Provider<SessionStore> sessionStoreProvider;

	private final Provider<ApiService> authApiProvider;

	private final Provider<RemoteConfig> remoteConfigProvider;

	public RemoteSourceFactory(
			Provider<SessionStore> sessionStoreProvider,
			Provider<ApiService> authApiProvider,
			Provider<RemoteConfig> remoteConfigProvider
	) {
		this.sessionStoreProvider = sessionStoreProvider;
		this.authApiProvider = authApiProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	public static RemoteSourceFactory create(
			Provider<SessionStore> sessionStoreProvider,
			Provider<ApiService> authApiProvider,
			Provider<RemoteConfig> remoteConfigProvider
	) {
		return new RemoteSourceFactory(sessionStoreProvider, authApiProvider, remoteConfigProvider);
	}

	/**
	 * Can be called without a factory when all three dependencies are already in hand. It adds no
	 * checks, so whatever is passed goes straight to the RemoteSource constructor.
	 */
	public static RemoteSource provide(
			SessionStore sessionStore,
			ApiService authApi,
			RemoteConfig remoteConfig
	) {
		return new RemoteSource(sessionStore, authApi, remoteConfig);
	}

	@Override
	public RemoteSource get() {
		// Java evaluates the arguments left to right, so the session store is resolved first, then
		// the API, then the config.
		return provide(sessionStoreProvider.get(), authApiProvider.get(), remoteConfigProvider.get());
	}
}
