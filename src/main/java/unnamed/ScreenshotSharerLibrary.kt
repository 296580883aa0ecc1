/*
 * Each instance plays one of several roles, chosen by the type byte it is built with;
 * isFeatureEnabled and toString branch on that byte. Each of the other overrides serves a single
 * interface, whatever the byte. The companion holds shared instances for types 26 to 29, along
 * with static helpers that map protocol strings and build a two-point path. The statement binder
 * and the lock retry stand alone, needing only their arguments.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.evnelio.sunny.R
import com.evnelio.sunny.provider.WidgetImageContentProvider
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects

/**
 * The library roles of ScreenshotSharer (every type but 11, the screenshot share), moved here
 * unchanged when ScreenshotSharer came into the build. This file stays out of the build.
 */
open class ScreenshotSharerLibrary : zd0, bz2, d33, n21, n20, lh4, hd0, a70, a65 {
    /**
     * Set once by a constructor; any value that isFeatureEnabled or toString does not name falls
     * to their else branch.
     */
    val type: Byte

    constructor(type: Byte) {
        this.type = type
    }

    /**
     * Always gives type 5. The opt* reads return defaults (empty string or 0) for missing keys, so
     * an incomplete JSON object does not throw.
     */
    constructor(obj: JSONObject) : this(5) {
        obj.optString("billingPeriod")
        obj.optString("priceCurrencyCode")
        obj.optString("formattedPrice")
        obj.optLong("priceAmountMicros")
        obj.optInt("recurrenceMode")
        obj.optInt("billingCycleCount")
    }

    /**
     * Type 28 reads one flag and every other type reads another. Both results are cast to Boolean,
     * so a stored value of another kind throws ClassCastException.
     */
    override fun isFeatureEnabled(): Any {
        return when (type) {
            28 -> {
                t15.r.e.e as u15
                u15.a.get() as Boolean
            }
            else -> {
                x15.r.get()
                y15.a.w(15, "45770418", true).get() as Boolean
            }
        }
    }

    /**
     * Binds item's fields in index order 1 to 34, and key is bound twice, at 1 and again at 34.
     * Nullable text (23) and flag (24) go through k instead of a value when null.
     */
    fun serializeFields(statement: i04, item: Any?) {
        val spec = item as zp4
        val key = spec.a
        statement.b(1, key)
        statement.v(2, sk5.I(spec.b))
        statement.b(3, spec.c)
        statement.b(4, spec.d)
        ei0.b
        statement.A(5, qp4.y(spec.e))
        statement.A(6, qp4.y(spec.f))
        statement.v(7, spec.g)
        statement.v(8, spec.h)
        statement.v(9, spec.i)
        statement.v(10, spec.k)
        val firstPolicy = spec.l
        // Only ordinals 0 and 1 map. Any other ordinal calls ra1.t() and returns at once, leaving
        // index 11 and every index after it unbound.
        val firstPolicyValue = when (firstPolicy.ordinal) {
            0 -> 0
            1 -> 1
            else -> {
                ra1.t()
                return
            }
        }
        statement.v(11, firstPolicyValue.toLong())
        statement.v(12, spec.m)
        statement.v(13, spec.n)
        statement.v(14, spec.o)
        statement.v(15, spec.p)
        statement.v(16, if (spec.q) 1L else 0L)
        val secondPolicy = spec.r
        // Same rule as the first policy, so an unmapped ordinal here leaves indices 17 to 34
        // unbound.
        val secondPolicyValue = when (secondPolicy.ordinal) {
            0 -> 0
            1 -> 1
            else -> {
                ra1.t()
                return
            }
        }
        statement.v(17, secondPolicyValue.toLong())
        statement.v(18, spec.s)
        statement.v(19, spec.t)
        statement.v(20, spec.u)
        statement.v(21, spec.v)
        statement.v(22, spec.w)
        val text = spec.x
        if (text == null) {
            statement.k(23)
        } else {
            statement.b(23, text)
        }
        val flag = spec.y
        // Maps true to 1 and false to 0, while null stays null and takes the k(24) branch below.
        val flagValue = flag?.let { if (it) 1 else 0 }
        if (flagValue == null) {
            statement.k(24)
        } else {
            statement.v(24, flagValue.toLong())
        }
        val details = spec.j
        statement.v(25, sk5.B(details.a))
        statement.A(26, sk5.r(details.b))
        statement.v(27, if (details.c) 1L else 0L)
        statement.v(28, if (details.d) 1L else 0L)
        statement.v(29, if (details.e) 1L else 0L)
        statement.v(30, if (details.f) 1L else 0L)
        statement.v(31, details.g.toLong())
        statement.v(32, details.h.toLong())
        statement.A(33, sk5.H(details.i))
        statement.b(34, key)
    }

    /**
     * Types 10 and 21 share one format: the hash code in hex and then a class name, so hash 255
     * gives "CreationExtras.Key@ff<...>".
     */
    override fun toString(): String = when (type) {
        10 -> "CreationExtras.Key@" + hashCode().toString(16) + "<" + d93.a(Bundle::class.java).c() + ">"
        13 -> "SharingStarted.Eagerly"
        14 -> "ReusedSlotId"
        21 -> "CreationExtras.Key@" + hashCode().toString(16) + "<" + d93.a(Application::class.java).c() + ">"
        else -> super.toString()
    }

    companion object {
        @JvmField
        val TYPE_26 = ScreenshotSharerLibrary(26)

        @JvmField
        val TYPE_27 = ScreenshotSharerLibrary(27)

        @JvmField
        val TYPE_28 = ScreenshotSharerLibrary(28)

        @JvmField
        val TYPE_29 = ScreenshotSharerLibrary(29)

        /**
         * Exact string matches are tried first. Only a string matching none of them reaches the
         * vy3.P test against "h3", and anything left after that calls ra1.h and yields null.
         */
        @JvmStatic
        fun parseProtocol(s: String): a43? = when {
            s == "http/1.0" -> a43.HTTP_1_0
            s == "http/1.1" -> a43.HTTP_1_1
            s == "h2_prior_knowledge" -> a43.H2_PRIOR_KNOWLEDGE
            s == "h2" -> a43.HTTP_2
            s == "spdy/3.1" -> a43.SPDY_3
            s == "quic" -> a43.QUIC
            vy3.P(s, "h3", false) -> a43.HTTP_3
            else -> {
                ra1.h("Unexpected protocol: $s")
                null
            }
        }

        @JvmStatic
        fun createPath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // The path holds a single straight segment, with no close, so it draws a line rather
            // than a shape.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    open fun shouldIgnoreMethod(method: Method): Boolean {
        return false
    }

    @Throws(Throwable::class)
    open fun invoke(method: Method, type: Class<*>?, receiver: Any?, args: Array<Any?>?): Any? {
        throw AssertionError()
    }

    open fun describeParameter(method: Method, index: Int): String {
        // index counts from zero, but the label counts from one: index 0 gives "parameter #1".
        return "parameter #" + (index + 1)
    }

    override fun registerAnalytics(container: ue): Any {
        return AnalyticsConnectorRegistrar.zza(container)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        val buffer = source as ByteBuffer
        retriever.setDataSource(kh4(buffer))
    }

    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Throws(IOException::class)
    override fun awaitBundle(task: dp5): Any? {
        // On success the task's result is cast to Bundle, which may be null. Otherwise the failure
        // from g() is logged only when debug logging is enabled for "Rpc", then thrown as the
        // cause.
        return if (task.j()) {
            task.h() as Bundle?
        } else {
            if (Log.isLoggable("Rpc", 3)) {
                Log.d("Rpc", "Error making request: " + task.g())
            }
            throw IOException("SERVICE_NOT_AVAILABLE", task.g())
        }
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        val buffer = source as ByteBuffer
        extractor.setDataSource(kh4(buffer))
    }

    override fun createDigest(): Any? {
        return try {
            rg3(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            ra1.m(e)
            null
        }
    }

    override fun logInstallResult(code: Int, data: Serializable?) {
        // Code 9 and any code not listed give an empty message.
        val s = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6 to 8 log as errors with data as the throwable. A non-null data that is not
        // a Throwable throws ClassCastException here.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", s, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", s)
        }
    }

    /**
     * Counts from boot, including deep sleep, and is not moved by changes to the wall clock.
     */
    override fun getElapsedTime(): Long = SystemClock.elapsedRealtime()

    // Retries with a doubling delay while the lock attempt reports a deadlock
    suspend fun lockWithRetry(stream: FileOutputStream): FileLock {
        // sleepTime doubles from 10 ms: 10, 20, 40 and so on up to 40960, which is 13 waits. The
        // next value, 81920, ends the loop, and one final attempt follows whose exception
        // propagates.
        var sleepTime = 10L
        while (sleepTime <= 60000L) {
            try {
                // An exclusive lock over the whole file, from 0 to Long.MAX_VALUE.
                // FileChannel.lock blocks until it is granted.
                return stream.channel.lock(0, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                if (e.message?.contains("Resource deadlock would occur") == true) {
                    q50.k(sleepTime)
                    sleepTime = sleepTime shl 1
                } else {
                    // Any IOException other than the deadlock report ends the retries at once.
                    throw e
                }
            }
        }
        return stream.channel.lock(0, Long.MAX_VALUE, false)
    }
}
