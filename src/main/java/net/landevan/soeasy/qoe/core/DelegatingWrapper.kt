package net.landevan.soeasy.qoe.core

import Ha.q_2

import android.app.ActivityManager
import android.app.Service
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.U_2
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.h0_2

import io.requery.PersistenceException

import java.io.IOException
import java.net.CookieManager
import java.sql.Connection
import java.sql.SQLException
import java.util.Collections
import java.util.Optional
import java.util.concurrent.CountDownLatch

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import okhttp3.Route

import retrofit2.Converter

import app.measurement.Q
import app.measurement.Q0_2
import app.measurement.W_2
import app.measurement.Z0_2
import app.measurement.s0_2

import tree.listen.f_2

import v8.s_2
import v8.w_2

import x4.e_2

/**
 * Wraps a single [delegate] whose role is selected by [type].
 */
@Suppress("SpellCheckingInspection")
class DelegatingWrapper(
	@JvmField var delegate: Any?,
	@JvmField val type: Int
) : CookieJar, Converter<ResponseBody, Optional<Any>>, Z0_2, f_2, x4.f_2, e_2, x4.c_2, w_2 {

	/**
	 * True only for the delegate chosen for PostgreSQL in the Connection constructor. Any delegate
	 * that is not an A9.f_2 throws ClassCastException.
	 */
	override fun n() = (delegate as A9.f_2) is x8.k

	override fun b() = (delegate as A9.f_2).b()

	override fun r() = (delegate as A9.f_2).r()

	override fun u() = (delegate as A9.f_2).u()

	override fun s() = (delegate as A9.f_2).s()

	override fun t() = (delegate as A9.f_2).t()

	override fun c() = (delegate as A9.f_2).c()

	override fun e() = (delegate as A9.f_2).e()

	override fun d(
		kClass: b9.d_2,
		serializer: pa.b_2,
	) {
		(delegate as kotlinx.serialization.modules.a_2).f(
			kClass,
			ua.a_2(serializer),
			true
		)
	}

	override fun h(
		baseClass: b9.d_2,
		provider: (Any?) -> Any?,
	) {
		(delegate as kotlinx.serialization.modules.a_2).b(
			baseClass,
			provider,
			true
		)
	}

	override fun j(
		baseClass: b9.d_2,
		provider: (Any?) -> Any?,
	) {
		(delegate as kotlinx.serialization.modules.a_2).c(
			baseClass,
			provider,
			true
		)
	}

	override fun l(
		baseClass: b9.d_2,
		actualClass: b9.d_2,
		actualSerializer: pa.b_2,
	) {
		(delegate as kotlinx.serialization.modules.a_2).e(
			baseClass,
			actualClass,
			actualSerializer,
			true
		)
	}

	override fun m(
		kClass: b9.d_2,
		provider: androidx.compose.ui.text.input.b_2,
	) {
		(delegate as kotlinx.serialization.modules.a_2).f(
			kClass,
			ua.b_2(provider),
			true
		)
	}

	override fun a(mapping: s_2) {
		(delegate as A9.f_2).a(mapping)
	}

	override fun g() {
		(delegate as CountDownLatch).countDown()
	}

	override fun i(
		origin: String?,
		bundle: Bundle?,
	) {
		// Only an empty or null origin is accepted. Any other origin throws before anything is
		// logged.
		val empty = TextUtils.isEmpty(origin)
		val sdk = delegate as s0_2
		if (!empty) {
			throw IllegalStateException("Unexpected call on client side")
		}
		sdk.R0(
			"auto",
			"_err",
			bundle,
			true,
			true,
			System.currentTimeMillis()
		)
	}

	override fun onFailure(e: Exception) {
		(delegate as CountDownLatch).countDown()
	}

	override fun onSuccess(result: Any?) {
		when (type) {
			// Type 14 reaches through a nested wrapper to its delegate. Every other type counts
			// down its latch.
			14 -> ((delegate as DelegatingWrapper).delegate as x4.i).a.n()
			else -> (delegate as CountDownLatch).countDown()
		}
	}

	/**
	 * ofNullable turns a null conversion into an empty Optional instead of throwing.
	 */
	override fun convert(value: ResponseBody): Optional<Any> = Optional.ofNullable(
		(delegate as Converter<ResponseBody, *>).convert(value)
	)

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
			q_2.i(5, "Loading cookies failed for ${url.resolve("/...")!!}", e)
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
						val pairEnd = Da.b_2.h(pos, limit, header, ";,")
						val equalsSign = Da.b_2.i(header, '=', pos, pairEnd)
						val name = Da.b_2.B(pos, equalsSign, header)
						if (!name.startsWith("$")) {
							var cookieValue = if (equalsSign < pairEnd) {
								Da.b_2.B(equalsSign + 1, pairEnd, header)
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
							val canonicalDomain = Ha.f_2.D(domain)
								?: throw IllegalArgumentException("unexpected domain: $domain")
							// Every cookie is bound to the request host with path "/" and all
							// flags false, whatever the original attributes were.
							headerCookies.add(
								Cookie(
									name,
									cookieValue,
									253402300799999L,
									canonicalDomain,
									"/",
									false,
									false,
									false,
									false
								)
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
			cookie.a(true)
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
			q_2.i(5, "Saving cookies failed for ${url.resolve("/...")!!}", e)
		}
	}

	fun onForegroundCheck() {
		val session = delegate as Q0_2
		session.L0()
		val scion = session.a as W_2

		val prefs = scion.h
		W_2.d(prefs)
		if (prefs.S0(System.currentTimeMillis())) {
			val flagPrefs = scion.h
			W_2.d(flagPrefs)
			flagPrefs.k.a(true)
			val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
			ActivityManager.getMyMemoryState(runningAppProcessInfo)
			// 100 is the foreground importance, so a session starts only while the process is in
			// the foreground.
			if (runningAppProcessInfo.importance == 100) {
				val logger = scion.i
				W_2.f(logger)
				logger.n.b("Detected application was in foreground")
				beginSession(
					System.currentTimeMillis(),
					false
				)
			}
		}
	}

	fun onSessionTick(
		timeMillis: Long,
		markAib: Boolean,
	) {
		val session = delegate as Q0_2
		session.L0()
		session.P0()
		val scion = session.a as W_2

		val prefs = scion.h
		W_2.d(prefs)
		if (prefs.S0(timeMillis)) {
			val flagPrefs = scion.h
			W_2.d(flagPrefs)
			flagPrefs.k.a(true)
			E3_2.a()
			if (scion.g.U0(null, t4.w_2.E0)) {
				scion.j().R0()
			}
		}

		val timePrefs = scion.h
		W_2.d(timePrefs)
		// The time is stored on every tick, whether or not a session begins.
		timePrefs.n.b(timeMillis)
		val statePrefs = scion.h
		W_2.d(statePrefs)
		if (statePrefs.k.b()) {
			beginSession(
				timeMillis,
				markAib
			)
		}
	}

	fun beginSession(
		timeMillis: Long,
		markAib: Boolean,
	) {
		val session = delegate as Q0_2
		session.L0()
		val scion = session.a as W_2
		if (scion.b()) {
			val prefs = scion.h
			W_2.d(prefs)
			prefs.n.b(timeMillis)
			val elapsedRealtime = SystemClock.elapsedRealtime()
			val logger = scion.i
			W_2.f(logger)
			logger.n.c(
				elapsedRealtime,
				"Session started, time"
			)
			// Milliseconds are truncated to whole seconds, so 1700000000999 gives 1700000000.
			val sessionId = timeMillis / 1000L
			val sdk = scion.p
			W_2.e(sdk)
			sdk.b1(
				timeMillis,
				sessionId,
				"auto",
				"_sid"
			)
			val flagPrefs = scion.h
			W_2.d(flagPrefs)
			// The flag is cleared only after the _sid property is set, and before the _s event is
			// logged.
			flagPrefs.k.a(false)
			val bundle = Bundle()
			bundle.putLong(
				"_sid",
				sessionId
			)
			// _aib needs both the feature check and the caller's markAib.
			if (scion.g.U0(null, t4.w_2.b0) && markAib) {
				bundle.putLong(
					"_aib",
					1L
				)
			}
			val eventSdk = scion.p
			W_2.e(eventSdk)
			eventSdk.T0(
				timeMillis,
				"auto",
				"_s",
				bundle
			)
			O2_2.b.a.zza() as P2_2
			if (scion.g.U0(null, t4.w_2.e0)) {
				val savedPrefs = scion.h
				W_2.d(savedPrefs)
				val savedValue = savedPrefs.s.h()
				// _ssr is logged only when a saved value is present. Empty or null skips it.
				if (!TextUtils.isEmpty(savedValue)) {
					val savedValueBundle = androidx.exifinterface.media.a_2.f(
						"_ffr",
						savedValue
					)
					val savedValueSdk = scion.p
					W_2.e(savedValueSdk)
					savedValueSdk.T0(
						timeMillis,
						"auto",
						"_ssr",
						savedValueBundle
					)
				}
			}
		}
	}

	val logger: t4.G_2
		get() {
			// W_2.m is called on every access. Nothing is cached.
			val result = W_2.m(delegate as Service, null, null).i
			W_2.f(result)
			return result
		}

	fun logEvent(
		level: Int,
		message: String?,
		args: List<*>,
		forService: Boolean,
		forRemote: Boolean,
	) {
		val scion = (delegate as Q).a as W_2
		val logger = scion.i
		W_2.f(logger)
		// The level is offset by one. 1 maps to m, 2 to g/h/f, 4 to n, 5 to j/k/i, and anything
		// else, including 3, to l.
		val target = when (level - 1) {
			0 -> logger.m
			1 -> if (forService) {
				logger.g
			} else if (!forRemote) {
				logger.h
			} else {
				logger.f
			}
			3 -> logger.n
			4 -> if (forService) {
				logger.j
			} else if (!forRemote) {
				logger.k
			} else {
				logger.i
			}
			else -> logger.l
		}
		// With zero or more than three args, only the message is passed and the args are dropped.
		when (args.size) {
			1 -> target.c(
				args[0],
				message
			)
			2 -> target.d(
				message,
				args[0],
				args[1]
			)
			3 -> target.e(
				message,
				args[0],
				args[1],
				args[2]
			)
			else -> target.b(message)
		}
	}

	fun registerOnMeasurementEventListener(
		listener: I4.c_2,
	) {
		val sdk = delegate as h0_2
		val stub: d0_2

		// The duplicate check and the add share the lock, so two concurrent calls with one
		// listener add a single pair.
		synchronized(sdk.c) {
			for (index in 0 until sdk.c.size) {
				if (listener == (sdk.c[index] as android.util.Pair<*, *>).first) {
					Log.w(
						"FA",
						"OnEventListener already registered."
					)
					return
				}
			}
			stub = d0_2(listener)
			sdk.c.add(
				android.util.Pair(
					listener,
					stub
				)
			)
		}

		// The remote call runs outside the lock. Any caught exception falls through to the queued
		// retry below.
		if (sdk.f != null) {
			try {
				sdk.f.registerOnMeasurementEventListener(stub)
				return
			} catch (e: RemoteException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: BadParcelableException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: IllegalArgumentException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: IllegalStateException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: NetworkOnMainThreadException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: NullPointerException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: SecurityException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			} catch (e: UnsupportedOperationException) {
				Log.w(
					"FA",
					"Failed to register event listener on calling thread. Trying again on the dynamite thread."
				)
			}
		}
		// Reached when sdk.f is null or the direct call threw one of the caught exceptions.
		sdk.b(
			U_2(
				sdk,
				stub,
				2
			)
		)
	}

	@Suppress("UNCHECKED_CAST")
	@Synchronized
	fun removeRoute(route: Route) {
		(delegate as LinkedHashSet<Route>).remove(route)
	}

	constructor(type: Int) : this(
		null,
		type
	) {
		// Type 12 leaves the delegate null. Every type not listed here gets the default connection
		// object.
		delegate = when (type) {
			3 -> LinkedHashSet<Route>()
			12 -> null
			13 -> y0.a_2()
			15 -> CountDownLatch(1)
			16 -> x4.o_2()
			else -> okhttp3.internal.connection.l(Ea.d_2.j)
		}
	}

	constructor(connection: Connection) : this(
		null,
		18
	) {
		val database = try {
			connection.metaData.databaseProductName
		} catch (e: SQLException) {
			// SQLException is rethrown as PersistenceException, so no wrapper is built.
			throw PersistenceException(e)
		}
		// Matching uses substrings and the first hit wins. An unrecognised product falls back to
		// A9.f_2(15).
		delegate = when {
			database.contains("PostgreSQL") -> x8.k()
			database.contains("SQLite") -> x8.d_2(2)
			database.contains("MySQL") -> x8.d_2(1)
			database.contains("H2") -> x8.d_2(0)
			database.contains("HSQL Database Engine") -> x8.e_2(15)
			database.contains("Apache Derby") -> x8.b_2(15)
			database.contains("Oracle") -> x8.j_2()
			database.contains("Microsoft SQL Server") -> x8.d_2(3)
			else -> A9.f_2(15)
		}
	}

	/**
	 * Only type 18 forwards to its delegate.
	 */
	override fun toString() = when (type) {
		18 -> (delegate as A9.f_2).toString()
		else -> super.toString()
	}
}
