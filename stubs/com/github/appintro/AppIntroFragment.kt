// A small replacement for the unserved library AppIntro (com.github.AppIntro:AppIntro, not on Maven Central),
// holding only what the app calls.
package com.github.appintro

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** A slide: a title over a description, centred on a background color. The colors are color resource ids (0: none). */
class AppIntroFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val padding = (24 * resources.displayMetrics.density).toInt()
        val slide = LinearLayout(context)
        slide.orientation = LinearLayout.VERTICAL
        slide.gravity = Gravity.CENTER
        slide.setPadding(padding, padding, padding, padding)
        if (args.getInt(BACKGROUND_COLOR) != 0) {
            slide.setBackgroundColor(ContextCompat.getColor(context, args.getInt(BACKGROUND_COLOR)))
        }
        for ((text, color, size) in listOf(Triple(TITLE, TITLE_COLOR, 24f), Triple(DESCRIPTION, DESCRIPTION_COLOR, 16f))) {
            val view = TextView(context)
            view.text = args.getCharSequence(text)
            view.gravity = Gravity.CENTER
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            view.setPadding(0, padding / 2, 0, padding / 2)
            if (args.getInt(color) != 0) {
                view.setTextColor(ContextCompat.getColor(context, args.getInt(color)))
            }
            slide.addView(view)
        }
        return slide
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val BACKGROUND_COLOR = "backgroundColor"
        private const val TITLE_COLOR = "titleColor"
        private const val DESCRIPTION_COLOR = "descriptionColor"

        @JvmStatic
        fun createInstance(
                title: CharSequence? = null,
                description: CharSequence? = null,
                backgroundColor: Int = 0,
                titleColor: Int = 0,
                descriptionColor: Int = 0
        ): AppIntroFragment {
            val fragment = AppIntroFragment()
            val args = Bundle()
            args.putCharSequence(TITLE, title)
            args.putCharSequence(DESCRIPTION, description)
            args.putInt(BACKGROUND_COLOR, backgroundColor)
            args.putInt(TITLE_COLOR, titleColor)
            args.putInt(DESCRIPTION_COLOR, descriptionColor)
            fragment.arguments = args
            return fragment
        }
    }
}
