/*
 * Supplies a new FallbackDns on every get(). getInstance returns one shared factory, which the
 * holder class creates on first access; sharing works because the factory holds no state.
 */
package com.cyravex.app.data.remote;

import javax.inject.Provider;

public final class FallbackDnsFactory implements Provider<FallbackDns> {
	public static FallbackDnsFactory getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static FallbackDns create() {
		return new FallbackDns();
	}

	@Override
	public FallbackDns get() {
		return create();
	}

	public static final class InstanceHolder {
		static final FallbackDnsFactory INSTANCE = new FallbackDnsFactory();

		private InstanceHolder() {
		}
	}
}
