/*
 * Implements many callback interfaces, each of which works through the one object kept in
 * delegate. The constructors decide what delegate holds: a table of arc segments built from modes,
 * times and point pairs, a container chosen by a byte code, a connector, or a stream marked for
 * rewinding. Since delegate is a public var, it can also be assigned after construction. The
 * callbacks then close and hover menus, complete HTTP calls and setup, turn permission results
 * into fragment calls, send crash reports, apply typefaces, transcode, collect a shared source,
 * box primitive arrays into a map and remove list children.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import java.io.InputStream
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The library-only members of MultiHolder (copies of library callbacks that no app path reaches), moved
 * here unchanged when MultiHolder came into the build. This file stays out of the build (see README).
 */
class MultiHolderLibrary
	: MenuCloseCallback, SetupFinishedListener, StreamRewinder, MenuHoverListener, TypefaceCallback, HttpCallback,
	ResultTranscoder, ActivityResultListener, FutureResolver, SettingsContinuation, InstanceProvider {

	// Each method casts this to the type it needs, so calling a method whose cast does not match
	// the stored object throws ClassCastException.
	var delegate: Any? = null


	// Builds one row of arc segments for each interval between consecutive times
	constructor(intArray: IntArray, floatArray: FloatArray, floatArray2: Array<FloatArray>) : super() {
		// One row per interval between consecutive times, so times [0, 0.5, 1] give 2 rows, and
		// each interval i uses point arrays i and i + 1.
		val segmentCount = floatArray.size - 1
		val segments = arrayOfNulls<Array<ArcSegment?>>(segmentCount)
		var lastArcMode = 1
		var arcMode = 1
		var index = 0
		while (index < segmentCount) {
			// Codes 0, 4 and 5 give modes 3, 4 and 5. Codes 1 and 2 set the mode and remember it.
			// Code 3 flips the remembered mode between 1 and 2. Because lastArcMode starts at 1,
			// codes [3, 3, 0, 3] give modes 2, 1, 3, 2. An unknown code keeps the previous mode.
			when (intArray[index]) {
				0 -> {
					arcMode = 3
				}

				1 -> {
					lastArcMode = 1
					arcMode = lastArcMode
				}

				2 -> {
					lastArcMode = 2
					arcMode = lastArcMode
				}

				3 -> {
					if (lastArcMode != 1) {
						lastArcMode = 1
					} else {
						lastArcMode = 2
					}
					arcMode = lastArcMode
				}

				4 -> {
					arcMode = 4
				}

				5 -> {
					arcMode = 5
				}
			}
			val startPoints = floatArray2[index]
			val next = index + 1
			val endPoints = floatArray2[next]
			val startTime = floatArray[index]
			val endTime = floatArray[next]
			val half = startPoints.size / 2
			// Points are read as x,y pairs, so 4 floats give pairs (0,1) and (2,3), and each pair
			// becomes one segment from the start point to the end point.
			val pairCount = startPoints.size % 2 + half
			val row = arrayOfNulls<ArcSegment>(pairCount)
			for (pair in 0 until pairCount) {
				val xIndex = pair shl 1
				val yIndex = xIndex + 1
				row[pair] = ArcSegment(
					arcMode,
					startTime,
					endTime,
					startPoints[xIndex],
					startPoints[yIndex],
					endPoints[xIndex],
					endPoints[yIndex]
				)
			}
			segments[index] = row
			index = next
		}
		this.delegate = segments
	}

	constructor(b: Byte) : super() {
		// Code 10 gives the LinkedHashMap that putAll fills, 16 a HashMap, 22 a BoundedCache of
		// 500, 24 a platform helper chosen by whether the SDK is at least 28, and any other code a
		// CopyOnWriteArrayList.
		val delegate: Any = when (b.toInt()) {
			10 -> LinkedHashMap<Any?, Any?>()
			16 -> HashMap<Any?, Any?>()
			22 -> BoundedCache(500L)
			24 -> {
				if (Build.VERSION.SDK_INT >= 28) {
					PlatformHelperV28(5.toByte())
				} else {
					PlatformHelperLegacy(5.toByte())
				}
			}

			else -> CopyOnWriteArrayList<Any?>()
		}

		this.delegate = delegate
	}

	constructor(e: ServiceConnector) : super() {
		this.delegate = Objects.requireNonNull(e)
	}

	constructor(stream: InputStream, bufferPool: BufferPool) : super() {
		val bufferedStream = RewindableInputStream(stream, bufferPool)
		this.delegate = bufferedStream
		// The mark sits at the stream's start with a read limit of 5 × 1024 × 1024 = 5,242,880
		// bytes, and rewindAndGet resets back to it.
		bufferedStream.mark(5 * 1024 * 1024)
	}


	// Methods

	override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
		(delegate as WindowDelegate).closeActionMenu(menu)
	}

	override fun cleanup() {
		(delegate as RewindableInputStream).release()
	}

	override fun onResponse(call: HttpCall?, response: HttpResponse?) {
		(delegate as ResponseSink).complete(response)
	}

	override fun onSetupFinished(result: SetupResult) {
		// Only response code 0 counts as success and delivers the connector's pending result; any
		// other code goes to the listener, and is dropped when no listener is set.
		val succeeded = if (result.responseCode == 0) 1 else 0
		val connector = delegate as ServiceConnector
		if (succeeded != 0) {
			connector.deliver(null, connector.pendingResult())
			return
		}
		val listener = connector.listener
		if (listener != null) {
			listener.onSetupFailed(result)
		}
	}

	override fun onActivityResult(o: Any?) {
		val map = o as Map<*, *>
		val manager = delegate as androidx.fragment.app.a0
		val permissions = (map.keys as Collection<String>).toTypedArray()
		val list = ArrayList<Any?>(map.values)
		val grantResults = IntArray(list.size)
		for (i in 0 until list.size) {
			// Grants become 0 and denials -1, matching the platform's permission result codes,
			// e.g. {A=true, B=false} gives permissions [A, B] and results [0, -1]; this pairing
			// relies on keys and values iterating in the same order.
			grantResults[i] = if (list[i] as Boolean) 0 else -1
		}
		val request = manager.F.pollFirst() as LaunchedFragmentRequest?
		if (request == null) {
			Log.w("FragmentManager", "No permissions were requested for " + this)
			return
		}
		val who = request.who
		val requestCode = request.requestCode
		val fragment: androidx.fragment.app.q? = manager.c_2.c(who)
		if (fragment == null) {
			Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who)
			return
		}
		fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	override fun onFailure(call: HttpCall?, e: Throwable?) {
		(delegate as ResponseSink).complete(ResponseFailure(e))
	}

	override fun getType(): Type? {
		return delegate as Type?
	}

	override fun get(): Any? {
		val context = (delegate as ContextHolder).context as Context?
		val version = EventStoreSchema.VERSION
		return EventStoreSchema(version, context, "com.google.android.datatransport.events")
	}

	override fun rewindAndGet(): Any? {
		val bufferedStream = delegate as RewindableInputStream
		bufferedStream.reset()
		return bufferedStream
	}

	override fun onItemHoverExit(menu: MenuModel?, item: MenuModelItem?) {
		(delegate as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
	}

	override fun onItemHoverEnter(menu: MenuModel?, item: MenuModelItem?) {
		val popup = delegate as CascadingPopup
		val handler: Handler = popup.hoverHandler
		val noNext: ShowingMenu? = null
		// Clears every pending hover action, including those posted for other menus, before any
		// new one is scheduled.
		handler.removeCallbacksAndMessages(null)
		val showing = popup.showingMenus
		val size = showing.size
		var i = 0
		while (true) {
			if (i >= size) {
				i = -1
				break
			}
			if (menu === (showing[i] as ShowingMenu).menu) {
				break
			}
			i++
		}
		if (i == -1) {
			return
		}
		// The runnable gets the menu shown after the hovered one, or null when it is the last,
		// e.g. hovering A among [A, B] passes B. It is posted 200 ms later with the menu as its
		// token, which lets onItemHoverExit cancel it.
		i++
		val next = if (i < showing.size) showing[i] as ShowingMenu else noNext
		handler.postAtTime(HoverRunnable(this, next, item, menu, 0.toByte()), menu, SystemClock.uptimeMillis() + 200L)
	}

	override fun attachCompleter(completer: FutureCompleter): Any? {
		val future = CompleterFuture(completer)
		completer.attach(CompleterListener(future))
		return future
	}

	override fun then(o: Any?): PendingTask? {
		val settings = o as AppSettings?
		val task = delegate as CrashTask
		// Null settings and an OutOfMemoryError both finish at once with a null result; only other
		// errors wait for pending reports and the coordinator's send to both complete.
		if (settings == null) {
			Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
			return TaskFactory.forResult(null)
		}
		val error = task.error
		val controller = task.controller
		if (error is OutOfMemoryError) {
			Log.i("FirebaseCrashlytics", "OOMs will be sent on restart", null)
			return TaskFactory.forResult(null)
		}
		val reportFilter = CrashController.REPORT_FILTER
		return TaskFactory.whenAll(
			Arrays.asList(
				*arrayOf<PendingTask?>(
					controller.sendPendingReports(),
					controller.reportCoordinator.sendReports(null, controller.worker.executor as WorkExecutor?)
				)
			)
		)
	}

	override fun onTypefaceReady(typeface: Typeface?) {
		val target = delegate as FontTarget
		if (target.applyTypeface(typeface)) {
			target.refresh(false)
		}
	}

	override fun transcode(resource: ResourceHandle?, options: TranscodeOptions?): ResourceHandle? {
		val resources = delegate as Resources?
		if (resource == null) {
			return null
		}
		return LazyDrawableResource(resources, resource)
	}

	fun collectInto(target: EmissionTarget?, continuation: ContinuationFrame?) {
		val frame: CollectFrame
		// Reuse the caller's frame when it is being resumed
		if (continuation is CollectFrame && (continuation.label and Int.MIN_VALUE) != 0) {
			frame = continuation
			frame.label -= Int.MIN_VALUE
		} else {
			frame = CollectFrame(this, continuation)
		}
		val result = frame.result
		val label = frame.label
		// Label 0 is the first entry, which sets label 1 before collecting so that a resume lands
		// in the label 1 branch. That branch rethrows a failed result, and any other label is an
		// illegal state.
		if (label != 0) {
			if (label != 1) {
				Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
				return
			}
			ResultChecks.throwOnFailure(result)
			Unreachable.nothingValue()
			return
		}
		ResultChecks.throwOnFailure(result)
		val source = delegate as SharedSource
		frame.label = 1
		source.collect(target, frame)
	}

	override fun onOpenSubMenu(menu: MenuModel?): Boolean {
		val callback: Window.Callback? = (delegate as WindowDelegate).window.callback
		if (callback != null) {
			callback.onMenuOpened(108, menu)
		}
		// Reports the submenu as handled whether or not the window has a callback.
		return true
	}

	fun emojiLoadedState(): StateSource {
		val loader = EmojiLoader.instance()
		// Load state 1 returns a fixed true at once; any other state returns a false state, and a
		// callback is registered on the loader with that state.
		if (loader.loadState() == 1) {
			return FixedState(true)
		}
		val state = StateFactory.mutableStateOf(false)
		loader.registerCallback(LoadStateCallback(state, this))
		return state
	}

	// Primitive arrays are stored as boxed arrays
	fun putAll(map: HashMap<*, *>) {
		// Null and already supported values are stored as they are. Primitive arrays are copied
		// element by element into boxed arrays, e.g. IntArray [1, 2] becomes Array<Int?> [1, 2].
		for (entry in map.entries) {
			val key = entry.key as String
			var value = entry.value
			val values = delegate as LinkedHashMap<String, Any?>
			if (value == null) {
				value = null
			} else {
				val type = ClassRefs.of(value.javaClass)
				if (type != ClassRefs.of(Boolean::class.javaPrimitiveType) && type != ClassRefs.of(Byte::class.javaPrimitiveType)
					&& type != ClassRefs.of(Int::class.javaPrimitiveType)
					&& type != ClassRefs.of(Long::class.javaPrimitiveType) && type != ClassRefs.of(Float::class.javaPrimitiveType)
					&& type != ClassRefs.of(Double::class.javaPrimitiveType) && type != ClassRefs.of(String::class.java)
					&& type != ClassRefs.of(Array<Boolean>::class.java) && type != ClassRefs.of(Array<Byte>::class.java)
					&& type != ClassRefs.of(Array<Int>::class.java) && type != ClassRefs.of(Array<Long>::class.java)
					&& type != ClassRefs.of(Array<Float>::class.java) && type != ClassRefs.of(Array<Double>::class.java)
					&& type != ClassRefs.of(Array<String>::class.java)
				) {
					val isBooleanArray = type == ClassRefs.of(BooleanArray::class.java)
					var i = 0
					val boxed: Array<*>
					if (isBooleanArray) {
						val flags = value as BooleanArray
						val tag = ArrayBoxing.TAG
						val length = flags.size
						val items = arrayOfNulls<Boolean>(length)
						boxed = items
						while (i < length) {
							items[i] = flags[i]
							i++
						}
					} else if (type == ClassRefs.of(ByteArray::class.java)) {
						val bytes = value as ByteArray
						val tag = ArrayBoxing.TAG
						val length = bytes.size
						val items = arrayOfNulls<Byte>(length)
						boxed = items
						while (i < length) {
							items[i] = bytes[i]
							i++
						}
					} else if (type == ClassRefs.of(IntArray::class.java)) {
						val ints = value as IntArray
						val tag = ArrayBoxing.TAG
						val length = ints.size
						val items = arrayOfNulls<Int>(length)
						boxed = items
						while (i < length) {
							items[i] = ints[i]
							i++
						}
					} else if (type == ClassRefs.of(LongArray::class.java)) {
						val longs = value as LongArray
						val tag = ArrayBoxing.TAG
						val length = longs.size
						val items = arrayOfNulls<Long>(length)
						boxed = items
						while (i < length) {
							items[i] = longs[i]
							i++
						}
					} else if (type == ClassRefs.of(FloatArray::class.java)) {
						val floats = value as FloatArray
						val tag = ArrayBoxing.TAG
						val length = floats.size
						val items = arrayOfNulls<Float>(length)
						boxed = items
						while (i < length) {
							items[i] = floats[i]
							i++
						}
					} else {
						if (type != ClassRefs.of(DoubleArray::class.java)) {
							// An unsupported type ends the whole call, so entries already put stay
							// in the map and later entries are never added.
							Failures.invalidArgument("Key ", key, " has invalid type ", type)
							return
						}
						val doubles = value as DoubleArray
						val tag = ArrayBoxing.TAG
						val length = doubles.size
						val items = arrayOfNulls<Double>(length)
						boxed = items
						while (i < length) {
							items[i] = doubles[i]
							i++
						}
					}
					value = boxed
				}
			}
			values.put(key, value)
		}
	}

	fun removeViewAt(index: Int) {
		val recyclerView = delegate as RecyclerView
		val childAt = recyclerView.getChildAt(index)
		// When a view exists at that index, it is passed to the RecyclerView and its animation is
		// cleared before removal; the removal itself runs either way.
		if (childAt != null) {
			recyclerView.p(childAt)
			childAt.clearAnimation()
		}
		recyclerView.removeViewAt(index)
	}
}
