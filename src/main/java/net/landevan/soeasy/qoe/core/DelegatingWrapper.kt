package net.landevan.soeasy.qoe.core

import java.io.IOException
import java.net.CookieManager
import java.util.Collections

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.internal.delimiterOffset
import okhttp3.internal.platform.Platform
import okhttp3.internal.toCanonicalHost
import okhttp3.internal.trimSubstring

/**
 * Wraps a single [delegate] whose role is selected by [type]: 0 holds the QoE client that player
 * reports go to, 2 is a cookie jar over a [CookieManager].
 */
class DelegatingWrapper(
	@JvmField var delegate: Any?,
	@JvmField val type: Int
) : CookieJar {

	/**
	 * Returns the cookies that the [CookieManager] holds for the given [url][HttpUrl], or
	 * an empty list if there are none or loading them fails.
	 */
	@Suppress("SpellCheckingInspection", "SwallowedException")
	override fun loadForRequest(url: HttpUrl): List<Cookie> {
		val cookieHeaders: Map<String, List<String>>
		try {
			// The request headers passed in are empty, so the manager sees only the URI.
			cookieHeaders = (delegate as CookieManager).get(url.toUri(), emptyMap())
		} catch (e: IOException) {
			Platform.get().log("Loading cookies failed for ${url.resolve("/...")!!}", Platform.WARN, e)
			return emptyList()
		}
		// Stays null until a Cookie or Cookie2 header is found. Without one, the shared empty list
		// is returned.
		var cookies: MutableList<Cookie>? = null

		for ((key, value) in cookieHeaders) {
			if (("Cookie".equals(key, ignoreCase = true) || "Cookie2".equals(
					key,
					ignoreCase = true
				)) && value.isNotEmpty()
			) {
				for (header in value) {
					if (cookies == null) cookies = mutableListOf()
					// Split the header into name=value pairs; names starting with '$' are attributes and skipped
					val headerCookies = ArrayList<Cookie>()
					val limit = header.length
					var pos = 0
					while (pos < limit) {
						val pairEnd = header.delimiterOffset(";,", pos, limit)
						val equalsSign = header.delimiterOffset('=', pos, pairEnd)
						val name = header.trimSubstring(pos, equalsSign)
						if (!name.startsWith("$")) {
							var cookieValue = if (equalsSign < pairEnd) {
								header.trimSubstring(equalsSign + 1, pairEnd)
							} else {
								""
							}
							// The length check stops a lone quote (length 1), which both starts
							// and ends with a quote, from reaching substring(1, 0). A value of
							// "abc" in quotes becomes abc.
							if (cookieValue.startsWith("\"") && cookieValue.endsWith("\"") && cookieValue.length >= 2) {
								cookieValue = cookieValue.substring(1, cookieValue.length - 1)
							}
							// This exception is not caught here, so one untrimmed name aborts the
							// whole load.
							if (name.trim() != name) {
								throw IllegalArgumentException("name is not trimmed")
							}
							if (cookieValue.trim() != cookieValue) {
								throw IllegalArgumentException("value is not trimmed")
							}
							val domain = url.host
							val canonicalDomain = domain.toCanonicalHost()
								?: throw IllegalArgumentException("unexpected domain: $domain")
							// Every cookie is bound to the request host with path "/" and all
							// flags false, whatever the original attributes were.
							headerCookies.add(
								Cookie.Builder().name(name).value(cookieValue).domain(canonicalDomain).path("/").build()
							)
						}
						// Skips the delimiter at pairEnd, so the loop ends once pos passes the
						// header length.
						pos = pairEnd + 1
					}
					cookies.addAll(headerCookies)
				}
			}
		}

		return Collections.unmodifiableList(cookies ?: return emptyList())
	}

	/**
	 * Hands the cookies received for [url] to the [CookieManager].
	 *
	 * @param url The URL of the request.
	 * @param list The received cookies. May be empty.
	 */
	@Suppress("SpellCheckingInspection")
	override fun saveFromResponse(
		url: HttpUrl,
		list: List<Cookie>,
	) {
		// Save all of the cookies in a [Set-Cookie] response header.
		val nativeCookies = list.map { cookie ->
			cookie.toString()
		}
		// All cookies go under one Set-Cookie key in a single put.
		val headers = mapOf("Set-Cookie".to(nativeCookies))
		try {
			(delegate as CookieManager).put(
				url.toUri(),
				headers
			)
		} catch (e: IOException) {
			// Failures are logged and not rethrown, so the cookies from this response are dropped.
			Platform.get().log("Saving cookies failed for ${url.resolve("/...")!!}", Platform.WARN, e)
		}
	}

	constructor(type: Int) : this(
		null,
		type
	)
}
