/*
 * Holds one untyped delegate object, set by the one-argument constructor, plus a companion slot
 * for a shared instance.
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

class MultiHolder {

	companion object {
		@JvmField
		@Volatile
		var sharedInstance: MultiHolder? = null
	}

	@JvmField
	var delegate: Any? = null

	// Secondary constructors
	constructor(o: Any?) : super() {
		this.delegate = o
	}

	constructor() : super()
}
