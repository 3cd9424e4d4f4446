package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSEnumInt

/**
 * Promise 重试的规则
 * 如果值为 REJECTED 代表，上个 promise rejected 后需要重试
 * 如果值为 NOT_PENDING 代表，上个 promise rejected 或 fulfilled 后需要重试
 */ 
enum class PROMISE_RETRY_RULE(override val value: Int) : UTSEnumInt {
    /**
     * 如果值为 REJECTED 代表，上个 promise rejected 后需要重试
     */ 
	REJECTED(0),
    /**
     * 如果值为 NOT_PENDING 代表，上个 promise rejected 或 fulfilled 后需要重试
     */ 
	NOT_PENDING(1)
}
