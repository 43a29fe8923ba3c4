package com.talvedex.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker threads that run HttpRequest's requests.
 */
class ThreadPool {
	private static final ExecutorService executor = Executors.newFixedThreadPool(5);

	static ExecutorService getExecutor() {
		return executor;
	}
}
