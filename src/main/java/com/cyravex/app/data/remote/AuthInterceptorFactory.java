package com.cyravex.app.data.remote;

import javax.inject.Provider;
import app.prefs.SessionStore;

/**
 * Each get() builds a new AuthInterceptor with the SessionStore its provider returns at that
 * moment, not one captured at construction.
 */
public final class AuthInterceptorFactory implements Provider<AuthInterceptor> {
	private final Provider<SessionStore> sessionStoreProvider;

	public AuthInterceptorFactory(Provider<SessionStore> sessionStoreProvider) {
		this.sessionStoreProvider = sessionStoreProvider;
	}

	public static AuthInterceptorFactory create(Provider<SessionStore> sessionStoreProvider) {
		return new AuthInterceptorFactory(sessionStoreProvider);
	}

	public static AuthInterceptor provide(SessionStore sessionStore) {
		return new AuthInterceptor(sessionStore);
	}

	@Override
	public AuthInterceptor get() {
		return provide(sessionStoreProvider.get());
	}
}
