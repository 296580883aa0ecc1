/*
 * Runs many small coroutine bodies in one resumable class: caseId picks the body, captured is the
 * receiver that body casts to its own type, and invoked records whether the body has already
 * started its suspending call. invoke gets a fresh copy from create and drives invokeSuspend. On
 * the first pass, most cases set invoked, start one call with this object as its continuation, and
 * return COROUTINE_SUSPENDED if that call suspended. On resumption the same case sees invoked set
 * and takes the outcome from result, where getOrThrow rethrows any failure. Case 16 instead gets a
 * boolean through create and finishes in one pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.view.ContextThemeWrapper
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.evnelio.sunny.R
import com.evnelio.sunny.job.UpdateWeatherJob
import com.evnelio.sunny2.station.RegionalWeatherActivity
import java.io.IOException
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The cases of SunnyCoroutine that nothing starts, moved here unchanged when SunnyCoroutine kept its
 * case 18 (the application's repository start): coroutine bodies of library code, and cases 8
 * (MainActivity2) and 10 (RegionalWeatherActivity), whose screens now start that work themselves.
 * This file stays out of the build.
 */
class SunnyCoroutineLibrary(val captured: Any?, completion: Continuation<*>?, val caseId: Byte) :
    SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    // Set once the suspending call has been started; case 16 keeps its boolean argument here instead.
    var invoked: Boolean = false

    /**
     * Each call builds a new coroutine through create instead of reusing this one, so the resume
     * flag starts false. p2 must be the continuation that receives the final value, or the cast
     * fails.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SunnyCoroutineLibrary).invokeSuspend(Result.success(Unit))
    }

    /**
     * The copy keeps captured and caseId, so its body still matches its receiver. value is read
     * only for case 16, where it must be a Boolean or the cast throws.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = SunnyCoroutineLibrary(captured, completion, caseId)
        if (caseId.toInt() == 16) {
            coroutine.invoked = value as Boolean
        }
        return coroutine
    }

    /**
     * The return is either the suspension marker, after which resumeWith calls this again with
     * result filled, or the case's final value. A caseId not listed falls to the else branch,
     * which expects a LicensesViewModel as captured.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            0 -> {
                if (invoked) {
                    // Second pass: the worker's call has finished, and its value, or its exception
                    // through getOrThrow, becomes this coroutine's outcome.
                    return result.getOrThrow()
                }
                val worker = captured as ConstraintTrackingWorker
                invoked = true
                // The call's return passes straight through, so a suspension marker suspends this
                // coroutine and any direct value completes it at once.
                return worker.f(this)
            }
            1 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val bm = captured as bm0
                invoked = true
                // The collection never completes normally
                uq3.l(bm.E.a, wz(z83(), z83(), z83(), bm, 1), this)
                return suspended
            }
            2 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val m = captured as m61
                invoked = true
                // Identity comparison with the marker tells a suspended call apart from any value
                // it returned at once; a direct return is replaced by Unit, so callers see Unit
                // either way.
                return if (m.b(uo2.e, this) === suspended) suspended else Unit
            }
            3 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val c1 = captured as c81
                invoked = true
                return if (l45.c(c1, null, this) === suspended) suspended else Unit
            }
            4 -> {
                if (!invoked) {
                    // ho3.h runs only on the first pass, not again after the coroutine resumes.
                    ho3.h(arrayOf<Any>())
                }
                try {
                    val location: Any?
                    if (invoked) {
                        location = result.getOrThrow()
                    } else {
                        val sl = captured as sl0
                        invoked = true
                        // The 10000L value and a new q go with this coroutine as continuation. A
                        // suspension marker ends this pass, and the resumed pass reads the
                        // location from result instead.
                        location = ff4.L(10000L, q(sl, null, 12), this)
                        if (location === suspended) return suspended
                    }
                    // A null location gives a null result rather than a fix. A non-null one gives
                    // its latitude and longitude with the time of this pass, for example 22.3 and
                    // 114.2 with the current Date.
                    val loc = location as Location?
                    if (loc != null) {
                        return LocationFix(loc.latitude, loc.longitude, Date())
                    }
                    return null
                } catch (e: SecurityException) {
                    // A SecurityException on either pass becomes a null result after ho3.j runs,
                    // so the caller gets no fix instead of a failure.
                    ho3.j()
                    return null
                }
            }
            5 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val mt = captured as mt1
                invoked = true
                return if (mt.a(this) === suspended) suspended else Unit
            }
            6 -> {
                val vk: Any?
                if (invoked) {
                    vk = result.getOrThrow()
                } else {
                    val data = (captured as ru1).c.data
                    invoked = true
                    vk = jg1.f(data, this)
                    if (vk === suspended) return suspended
                }
                // A null from either pass falls back to px0.e; any other value yields what its a()
                // returns.
                return (vk as vk2?)?.a() ?: px0.e
            }
            7 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val s = (captured as sl0).s as hc
                val f = 0.0f
                val tv = gc1.y(0.0f, 400.0f, 0.5f, 1)
                invoked = true
                // The three numbers and the ai3 value are built before the call, and only whether
                // the call suspended matters; a direct return becomes Unit.
                return if (kg1.d(s, f, tv, ai3(20.toByte()), this) === suspended) suspended else Unit
            }
            8 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val g = (captured as qa2).g
                invoked = true
                val e = g.e as sl0
                // The view model's e is cast to sl0 and its s to ce0, so both must hold those
                // types. The new cb0 built around e is what runs under ba5.B.
                return if (ba5.B(e.s as ce0, cb0(e, null, 1), this) === suspended) suspended else Unit
            }
            9 -> {
                if (invoked) {
                    return result.getOrThrow()
                }
                val f = (captured as wp0).f as mv
                invoked = true
                // As in case 0, the result of ec2.g passes through unchanged, and a resumed pass
                // returns the delivered value.
                return ec2.g(q(f, null, 16), this)
            }
            10 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                // The view model is read from the activity when this pass starts, so the activity
                // must have set it before the coroutine runs.
                val viewModel = (captured as RegionalWeatherActivity).viewModel
                invoked = true
                return if (viewModel.b(this) === suspended) suspended else Unit
            }
            11 -> {
                if (invoked) {
                    return result.getOrThrow()
                }
                val s = captured as s50
                invoked = true
                return s.i0(this)
            }
            12 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val ml = captured as ml3
                invoked = true
                return if (ml.d0(this) === suspended) suspended else Unit
            }
            13 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val y = captured as y13
                invoked = true
                return if (y.c(this) === suspended) suspended else Unit
            }
            14 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val k = captured as k42
                invoked = true
                val rk = rk2()
                // The collection never completes normally
                uq3.l(k.a.a, u61(rk, k, 3), this)
                return suspended
            }
            15 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val ja = captured as ja4
                invoked = true
                return if (ja.f(this) === suspended) suspended else Unit
            }
            16 -> {
                // This case never suspends: result is checked only for a failure, and invoked
                // holds the boolean from create rather than a resume flag.
                result.getOrThrow()
                val context = captured as Context
                val packageManager: PackageManager = context.packageManager
                // The boolean from create is passed along with the package manager, a component
                // naming RescheduleReceiver in this context, and yu2.x.
                av2.a(packageManager, ComponentName(context, RescheduleReceiver::class.java), invoked, yu2.x)
                return Unit
            }
            17 -> {
                // The job supplies the context and data for the update. Every failing exit returns
                // m52() after ho3.m runs: a throw while starting, a failure delivered on
                // resumption, or a throw while finishing. Only the success path reaches n52().
                val job = captured as UpdateWeatherJob
                if (invoked) {
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        ho3.m(arrayOf<Any>())
                        return m52()
                    }
                } else {
                    ho3.n(arrayOf<Any>())
                    val g = job.g
                    val wrapper: ContextThemeWrapper = l45.N(g, q50.z(g))
                    job.b.b.a["com.evnelio.sunny.update_service_mode"]
                    try {
                        // The updater is built on the themed wrapper of the job's g. invoked is
                        // set before update runs, so the resumed pass goes to the result branch.
                        val ll = WeatherUpdater(wrapper)
                        invoked = true
                        if (ll.update(this) === suspended) return suspended
                    } catch (e: Throwable) {
                        ho3.m(arrayOf<Any>())
                        return m52()
                    }
                }
                try {
                    ho3.h(arrayOf<Any>())
                    return n52()
                } catch (e: Throwable) {
                    ho3.m(arrayOf<Any>())
                    return m52()
                }
            }
            else -> {
                // Only IOException is turned into an error state; any other failure leaves
                // invokeSuspend to the caller.
                val vs = captured as LicensesViewModel
                try {
                    val list: Any?
                    if (invoked) {
                        list = result.getOrThrow()
                    } else {
                        val b: Application = vs.application
                        val cb = cb0(b, null, 4)
                        invoked = true
                        // The list is loaded through ba5.B on the view model's dispatcher. A
                        // suspension marker ends this pass, and the resumed pass takes the list
                        // from result.
                        list = ba5.B(vs.dispatcher, cb, this)
                        if (list === suspended) return suspended
                    }
                    val fs = LicensesLoaded(list as ArrayList<*>)
                    // The loaded state is published on whichever pass obtains the list.
                    vs.uiState.k(null, fs)
                    return Unit
                } catch (e: IOException) {
                    // An IOException without a message falls back to the no_licenses_available
                    // string, so the error state always carries text.
                    val message = e.message ?: vs.application.getString(R.string.no_licenses_available)
                    vs.uiState.k(null, LicensesError(message))
                    return Unit
                }
            }
        }
    }
}
