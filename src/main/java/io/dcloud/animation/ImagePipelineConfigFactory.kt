/*
 * Builds a Fresco image pipeline builder whose network fetcher uses an OkHttp client with
 * 30-second connect, read, write and call timeouts, HTTP/1.1 only, and a cookie jar backed by the
 * Android WebView CookieManager. The jar reads the WebView cookie string for each request URL and
 * writes response cookies back, so image requests and web content share cookies. Callers receive a
 * builder, not a finished config, so they can add settings before building it.
 */
package io.dcloud.animation

import android.content.Context
import android.webkit.CookieManager

import com.facebook.imagepipeline.core.ImagePipelineConfig

import java.util.concurrent.TimeUnit

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol

object ImagePipelineConfigFactory {

	private class WebViewCookieJar : CookieJar {
		private val cookieManager = CookieManager.getInstance()

		override fun loadForRequest(url: HttpUrl): List<Cookie> {
			val cookies = mutableListOf<Cookie>()
			val cookieString = cookieManager.getCookie(url.toString())
			if (cookieString != null) {
				// WebView 的 Cookie 字符串是以 "; " 分隔的
				for (cookieStr in cookieString.split("; ")) {
					// Pieces that OkHttp cannot parse come back as null and are dropped.
					Cookie.parse(url, cookieStr)?.let { cookies.add(it) }
				}
			}
			return cookies
		}

		override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
			// 将从网络响应中接收到的 Cookies 同步到 WebView
			for (cookie in cookies) {
				cookieManager.setCookie(url.toString(), cookie.toString())
			}
		}
	}

	fun createPipelineConfig(context: Context): ImagePipelineConfig.Builder {
		val okHttpClientBuilder = OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.callTimeout(30, TimeUnit.SECONDS)
			.protocols(listOf(Protocol.HTTP_1_1))
			.cookieJar(WebViewCookieJar())

		return ImagePipelineConfig.newBuilder(context)
			.setNetworkFetcher(
				ImageNetworkFetcher(okHttpClientBuilder.build())
			)
	}
}
