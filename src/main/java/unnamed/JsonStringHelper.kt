/*
 * Wraps one untyped target and one boolean flag whose meaning depends on the method that uses
 * them. The flag serves as a comma-separator state for a StringBuilder, as a guard against reentry
 * when closing a menu or when running or posting work to a Handler, as the fallback answer for
 * text-direction detection, as the switch for awaitDuration and as a skip switch for billing
 * logging. Most methods cast target to the type they need. An instance must therefore come from
 * the constructor that matches the methods later called on it, and a mismatched pairing fails with
 * ClassCastException.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.ActionMenuView
import java.util.Collections

class JsonStringHelper : g53, mf2 {
    var target: Any? = null
    var inProgress: Boolean = false

    /**
     * Byte 4 builds a Handler on the main looper, which runOrPost later posts to. Any other byte
     * starts with the flag set and target holding a one-element list that contains null.
     */
    constructor(b: Byte) {
        when (b) {
            4 -> {
                target = Handler(
                    Looper.getMainLooper(),
                    gr(1)
                )
            }
            else -> {
                inProgress = true
                target = Collections.singletonList<Any?>(null)
            }
        }
    }

    constructor(source: x94, flag: Int) {
        target = source
        inProgress = flag != 0
    }

    /**
     * Delegates to the (Any?, Byte) constructor, which leaves the flag false, then sets the flag
     * from z. isLtrPrefix uses that flag as its answer when no decisive direction is found.
     */
    constructor(direction: dw0, z: Boolean) : this(direction, 0.toByte()) {
        inProgress = z
    }

    /**
     * Starts with the flag set, which appendItem reads as no item written yet, so the first value
     * gets no leading separator.
     */
    constructor(o: Any?) {
        target = o
        inProgress = true
    }

    constructor(o: Any?, b: Byte) {
        target = o
    }

    constructor(o: Any?, z: Boolean) {
        target = o
        inProgress = z
    }

    /**
     * The flag blocks reentry: a nested close while onPanelClosed runs sees it set and returns at
     * once. Before notifying callback.b, it calls d() on the action menu view's presenter and
     * dismisses the presenter's popup if b() returns true.
     */
    override fun onMenuClosed(menu: ve2, allClosing: Boolean) {
        val callback = target as k74
        if (!inProgress) {
            inProgress = true
            val menuView: ActionMenuView? = callback.a.a.e
            if (menuView != null) {
                val presenter: q3? = menuView.J
                if (presenter != null) {
                    presenter.d()
                    val popup: jf2? = presenter.H
                    if (popup != null && popup.b()) {
                        popup.j.dismiss()
                    }
                }
            }
            callback.b.onPanelClosed(
                108,
                menu
            )
            inProgress = false
        }
    }

    constructor()

    /**
     * Builds a comma-separated list. With the flag set at the start, appending 3 then 5 gives "3,
     * 5". With the flag clear, even the first value is preceded by ", ".
     */
    override fun appendItem(item: f53, value: Int) {
        val builder = target as StringBuilder
        if (inProgress) {
            inProgress = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    fun isInProgress(): Boolean {
        return inProgress
    }

    /**
     * Scans the first count characters and returns true if the first decisive one is
     * right-to-left, false if it is left-to-right, and the flag if none is found. For "1a" with
     * count 2, the digit leaves state 2 and the letter sets 1, so the result is false.
     */
    fun isLtrPrefix(charSequence: CharSequence?, count: Int): Boolean {
        // Null text, a negative count or a count longer than the text is rejected with false after
        // calling m43.d().
        if (charSequence == null || count < 0 || charSequence.length - count < 0) {
            m43.d()
            return false
        }

        // With no dw0 target, the flag alone decides.
        if ((target as dw0?) == null) {
            return isInProgress()
        }
        // 0 = right-to-left found, 1 = left-to-right found, 2 = still undecided
        var state = 2
        var index = 0
        // The loop ends at the first decisive character, so later characters never change the
        // answer.
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(charSequence[index])
            val heuristic = c44.a
            // Java directionality 0 is left-to-right, and 1 and 2 are right-to-left. Codes 14 and
            // 15 are the left-to-right embedding and override, 16 and 17 are the right-to-left
            // ones, and any other class, such as digits, leaves the state undecided.
            if (directionality.toInt() != 0) {
                if (directionality.toInt() == 1 || directionality.toInt() == 2) state = 0 else when (directionality.toInt()) {
                    14, 15 -> state = 1
                    16, 17 -> state = 0
                    else -> {
                        state = 2
                    }
                }
            } else {
                state = 1
            }
            index++
        }
        return if (state != 0) {
            if (state != 1) {
                isInProgress()
            } else false
        } else true
    }

    fun reset() {
        inProgress = false
    }

    /**
     * When the flag is clear, the result is a wg4 of 0 and target is never touched. Otherwise the
     * amount from source.a(value) is used only while source.i is false, and it is combined with
     * value through wg4.d.
     */
    suspend fun awaitDuration(first: Long, value: Long): wg4 {
        var result = 0L
        if (inProgress) {
            val source = target as vk3
            if (!source.i) {
                result = source.a(value).a
            }
            result = wg4.d(value, result)
        }
        return wg4(result)
    }

    /**
     * Calls e with the current write position and one slot before writing, then advances b past
     * the character.
     */
    fun appendChar(c1: Char) {
        val buffer = target as k5
        buffer.e(buffer.b, 1)
        (buffer.c_2 as CharArray)[buffer.b++] = c1
    }

    /**
     * Reserves room for the text plus two quotes, copies the text after an opening quote and scans
     * it. If ky3.b flags no character, the closing quote goes right after the text. For example, a
     * five-character value written at b = 10 puts quotes at 10 and 16 and leaves b at 17.
     */
    fun appendQuotedString(value: String) {
        val buffer = target as k5
        val needed = value.length + 2
        buffer.e(buffer.b, needed)
        val chars = buffer.c_2 as CharArray
        val start = buffer.b
        val textStart = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, textStart, 0, length)
        val textEnd = length + textStart
        var index = textStart
        while (index < textEnd) {
            val current = chars[index]
            val escapes = ky3.b
            // Code points at or beyond the size of ky3.b are copied unchanged, and only a nonzero
            // table entry starts the rewrite.
            if (current.code < escapes.size && escapes[current.code] != 0.toByte()) {
                // Rewrite the rest of the text from the first character that needs escaping
                var position = index
                // Characters before the first flagged one stay as already copied, and reading
                // resumes from the original string at that character's offset.
                var sourceIndex = index - textStart
                val sourceLength = value.length
                while (sourceIndex < sourceLength) {
                    // e is called with the current position before every character. The array is
                    // fetched from buffer again after each call instead of reusing chars, so
                    // writes go to whatever array buffer holds at that point.
                    buffer.e(position, 2)
                    val ch = value[sourceIndex]
                    val table = ky3.b
                    if (ch.code < table.size) {
                        val escape = table[ch.code]
                        if (escape != 0.toByte()) {
                            // Entry 1 means a full replacement string taken from ky3.a. Any other
                            // nonzero entry is written as a backslash followed by the entry itself
                            // as a character.
                            if (escape.toInt() == 1) {
                                val replacement = ky3.a[ch.code]
                                buffer.e(position, replacement.length)
                                replacement.toCharArray(buffer.c_2 as CharArray, position, 0, replacement.length)
                                buffer.b = replacement.length + position
                                position = buffer.b
                            } else {
                                val array = buffer.c_2 as CharArray
                                array[position] = '\\'
                                array[position + 1] = escape.toInt().toChar()
                                position += 2
                                buffer.b = position
                            }
                        } else {
                            (buffer.c_2 as CharArray)[position] = ch
                            position++
                        }
                    } else {
                        (buffer.c_2 as CharArray)[position] = ch
                        position++
                    }
                    sourceIndex++
                }
                // Closes the rewritten text with a quote and moves b past it, so the fast-path
                // close below is skipped.
                buffer.e(position, 1)
                (buffer.c_2 as CharArray)[position] = '"'
                buffer.b = position + 1
                return
            }
            index++
        }
        chars[textEnd] = '"'
        buffer.b = textEnd + 1
    }

    /**
     * Runs resource.d() at once only when z is false and no other run is active. Nested calls,
     * which see the flag set, and calls with z true are posted as message 1 to the Handler target,
     * such as the one built by the byte-4 constructor. Since the method is synchronized, other
     * threads wait while d() runs.
     */
    @Synchronized
    fun runOrPost(resource: rc3, z: Boolean) {
        if (!inProgress && !z) {
            inProgress = true
            resource.d()
            inProgress = false
        } else {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    /**
     * Forwards the opening to callback.b with the same feature id used in onMenuClosed and always
     * reports the menu as handled.
     */
    override fun onMenuOpened(menu: ve2): Boolean {
        (target as k74).b.onMenuOpened(108, menu)
        return true
    }

    fun onResume() {}
    fun onPause() {}
    /**
     * Here the flag marks failed initialization, and when it is set the event is dropped with a
     * log line. Otherwise the event is wrapped with g23.DEFAULT and passed to the h62 target, and
     * any Throwable from that call is logged, not rethrown.
     */
    fun logBillingEvent(event: mi5) {
        if (inProgress) {
            j55.h("BillingLogger", "Skipping logging since initialization failed.")
        } else {
            try {
                (target as h62).s(
                    cn(event, g23.DEFAULT, null),
                    m43(25.toByte())
                )
            } catch (e: Throwable) {
                j55.h("BillingLogger", "logging failed.")
            }
        }
    }
}
