package com.cyravex.app.data.remote;

import javax.inject.Provider;

public final class OrderRequestFactory implements Provider<FallbackDns> {
	public static OrderRequestFactory getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static FallbackDns create() {
		return new FallbackDns();
	}

	@Override
	public FallbackDns get() {
		return create();
	}

	/**
	 * Holder class: INSTANCE is created on the first getInstance() call, and class initialization
	 * makes that thread-safe.
	 */
	public static final class InstanceHolder {
		static final OrderRequestFactory INSTANCE = new OrderRequestFactory();

		private InstanceHolder() {
		}
	}
}
