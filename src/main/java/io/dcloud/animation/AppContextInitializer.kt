/*
 * Enables cookies for the app: it prepares the legacy WebView cookie sync, lets WebView accept
 * cookies, and installs a JVM-wide CookieHandler set to ACCEPT_ALL.
 */
package io.dcloud.animation

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import java.net.CookieHandler
import java.net.CookiePolicy

object AppContextInitializer {

	fun configure(context: Context) {
		@Suppress("DEPRECATION")
		CookieSyncManager.createInstance(context)
		CookieManager.getInstance().setAcceptCookie(true)
		CookieHandler.setDefault(PolicyCookieManager(null, CookiePolicy.ACCEPT_ALL))
	}
}
