package com.cyravex.app.data.remote;

import javax.inject.Provider;
import app.prefs.SessionStore;

/**
 * Each get() builds a new AuthInterceptor with the SessionStore its provider returns at that
 * moment, not one captured at construction.
 */
public final class SessionAwareFactory implements Provider<AuthInterceptor> {
	private final Provider<SessionStore> sessionStoreProvider;

	public SessionAwareFactory(Provider<SessionStore> sessionStoreProvider) {
		this.sessionStoreProvider = sessionStoreProvider;
	}

	public static SessionAwareFactory create(Provider<SessionStore> sessionStoreProvider) {
		return new SessionAwareFactory(sessionStoreProvider);
	}

	public static AuthInterceptor provide(SessionStore sessionStore) {
		return new AuthInterceptor(sessionStore);
	}

	@Override
	public AuthInterceptor get() {
		return provide((SessionStore) sessionStoreProvider.get());
	}
}
