package io.dcloud.animation

import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore

/**
 * The process-wide cookie handler: an in-memory store (when none is given) with the given accept policy.
 */
class PolicyCookieManager(store: CookieStore?, policy: CookiePolicy?) : CookieManager(store, policy)
