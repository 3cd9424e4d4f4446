/*
 * Caches the promise made by createPromise, so that repeated exec calls share one result. exec
 * makes a new promise only when status and retryRule allow it. Status is PENDING while a promise
 * runs and becomes FULFILLED or REJECTED when it settles.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise

/**
 * 存放前一个 promise 的 promise 实例
 */ 
open class PromiseHub<T> {
	open lateinit var createPromise: () -> UTSPromise<T>;
	open lateinit var retryRule: PROMISE_RETRY_RULE;
	open lateinit var status: PROMISE_STATUS;
	open var promise: UTSPromise<T>? = null;
	constructor(createPromise: () -> UTSPromise<T>, retryRule: PROMISE_RETRY_RULE = PROMISE_RETRY_RULE.REJECTED) {
		this.createPromise = createPromise;
		this.status = PROMISE_STATUS.INITIAL;
		this.retryRule = retryRule;
	}
	/**
	 * 是否需要重试
	 */ 
	open fun getNeedRetry(): Boolean {
		// Before the first exec there is no cached promise, so a new one must be created.
		if (this.status == PROMISE_STATUS.INITIAL) {
			return true;
		}
		// Under REJECTED, a fulfilled result is reused and only a failure reruns. Under
		// NOT_PENDING, any settled promise reruns, and only a running one is shared.
		return when (this.retryRule) {
			PROMISE_RETRY_RULE.REJECTED ->
				this.status == PROMISE_STATUS.REJECTED;
			PROMISE_RETRY_RULE.NOT_PENDING ->
				this.status != PROMISE_STATUS.PENDING;
		}
	}
	open fun exec(): UTSPromise<T> {
		if (!this.getNeedRetry()) {
			return this.promise!!;
		}
		
		// The status is set before the promise is created, so calls made while it runs reuse the
		// cached promise.
		this.status = PROMISE_STATUS.PENDING;
		val promise = this;
		this.promise = this.createPromise().then<T, Any>({ res -> 
			promise.status = PROMISE_STATUS.FULFILLED
			return@then res
		}, fun(error: UTSError) {
			promise.status = PROMISE_STATUS.REJECTED
			// The error is rethrown after the status is recorded, so every caller holding the
			// promise still sees the rejection.
			throw error;
		}
		);
		
		return this.promise!!;
	}
}
