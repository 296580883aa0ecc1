/*
 * Lets the user recolour one placed detail widget before it is drawn. onCreate reads the widget
 * id, loads its WidgetSetting, hands five colour rows to a single ColorConfigFragment and draws a
 * preview. Each picked colour comes back through setWidgetColor, which writes the setting and
 * redraws. The setting lives only in memory until confirm saves it, and the preview also redraws
 * on the new-data broadcast while the screen is resumed.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evnelio.sunny.R
import com.evnelio.sunny.job.UpdateWeatherJob
import com.evnelio.sunny.model.WidgetColor
import com.evnelio.sunny.model.WidgetConfigColorEnum
import com.evnelio.sunny2.appwidget.AppWidget2DetailProvider
import com.evnelio.sunny2.appwidget.data.WidgetSetting
import com.evnelio.sunny2.data.model.HourlyForecastData
import kotlinx.coroutines.launch

/**
 * The config screen of the newer detail widget: the colours of its WidgetSetting (text, secondary
 * text, background, forecast background, warning background) as colour rows under a live
 * preview of the stored weather; confirm stores them, returns RESULT_OK with the widget id and
 * asks for fresh weather, after which the widget is drawn.
 */
open class BaseWidgetConfigActivity : BaseActivity(), OnWidgetColorUpdateListener {

    /**
     * Stays invalid when the launching intent carries no widget id, which makes onCreate finish at
     * once.
     */
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Both lateinit fields are set in onCreate only after the id check, so reading them after an
     * early finish would throw.
     */
    lateinit var setting: WidgetSetting
    lateinit var previewFrame: FrameLayout

    /** Redraws the preview when new weather has been stored. */
    val dataReceiver = AppBroadcastReceiver(this, 1.toByte())

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A null extras bundle and a missing key both yield INVALID_APPWIDGET_ID.
        appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        // Leaving without confirming drops the new widget.
        setResult(RESULT_CANCELED)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        setContentView(R.layout.appwidget_configure)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        previewFrame = findViewById<FrameLayout>(R.id.appwidget_preview)!!
        // There is only one page, so the tabs are hidden.
        findViewById<View>(R.id.tab_layout)!!.visibility = View.GONE
        // Loads the stored colours and cell size for this id under the detail provider's class.
        setting = WidgetSettingsLoader.load(appWidgetId, this, AppWidget2DetailProvider::class.java)

        // Each row pairs a WidgetConfigColorEnum with its title, description and current colour.
        // setWidgetColor later uses that type to pick the field to write.
        val colors = arrayListOf(
            widgetColor(WidgetConfigColorEnum.NORMAL, R.string.widget_config_color_normal_text,
                R.string.widget_config_color_normal_text_desc, setting.primaryTextColor),
            widgetColor(WidgetConfigColorEnum.IGNORE, R.string.widget_config_color_ignore_text,
                R.string.widget_config_color_ignore_text_desc, setting.secondaryTextColor),
            widgetColor(WidgetConfigColorEnum.BACKGROUND, R.string.widget_config_color_background,
                R.string.widget_config_color_background_desc, setting.backgroundColor),
            widgetColor(WidgetConfigColorEnum.FORECAST_BACKGROUND, R.string.widget_config_color_forecast_background,
                R.string.widget_config_color_forecast_background_desc, setting.subBackgroundColor),
            widgetColor(WidgetConfigColorEnum.WARNING_BACKGROUND, R.string.widget_config_color_warning_background,
                R.string.widget_config_color_warning_background_desc, setting.warningBackgroundColor)
        )
        // One fragment page receives all rows as a parcelable list under bundle_value_key.
        findViewById<ViewPager2>(R.id.vp_pages)!!.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1

            override fun createFragment(position: Int): Fragment = ColorConfigFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList("bundle_value_key", colors) }
            }
        }
        updateWidgetLayout()
    }

    private fun widgetColor(type: WidgetConfigColorEnum, title: Int, description: Int, color: Int) =
        WidgetColor().apply {
            colorType = type
            setTitle(getString(title))
            setDescription(getString(description))
            setColor(color)
        }

    /** A colour row's picked colour goes into the setting. */
    override fun setWidgetColor(type: WidgetConfigColorEnum, color: Int): Boolean {
        // The else branch covers WARNING_BACKGROUND and any other type, so an unknown type
        // overwrites the warning background.
        when (type) {
            WidgetConfigColorEnum.NORMAL -> setting.primaryTextColor = color
            WidgetConfigColorEnum.IGNORE -> setting.secondaryTextColor = color
            WidgetConfigColorEnum.BACKGROUND -> setting.backgroundColor = color
            WidgetConfigColorEnum.FORECAST_BACKGROUND -> setting.subBackgroundColor = color
            else -> setting.warningBackgroundColor = color
        }
        // Redraws the preview with the change. Returning true reports the colour as accepted.
        onConfigChanged()
        return true
    }

    override fun onConfigChanged() {
        updateWidgetLayout()
    }

    /** Draws the preview in the layout of the widget's cells, from the stored weather. */
    fun updateWidgetLayout() {
        // Without cached weather, the preview is left as it is.
        val weather = WeatherRepository.loadCached(this) ?: return
        // The first matching rule wins: 4x3 and 3x3 give 4x4, 3x2 gives 4x2 and 2x5 gives 2x2.
        // Sizes 4x1, 2x1 and 1x4 all fall through to 2x1.
        val layoutRes = when {
            setting.horizontalCells >= 3 && setting.verticalCells >= 3 -> R.layout.appwidget2_detail_4x4
            setting.horizontalCells >= 3 && setting.verticalCells >= 2 -> R.layout.appwidget2_detail_4x2
            setting.horizontalCells == 2 && setting.verticalCells >= 2 -> R.layout.appwidget2_detail_2x2
            else -> R.layout.appwidget2_detail_2x1
        }
        // The mapping runs in lifecycleScope, so it is cancelled if the activity is destroyed. An
        // empty hourly forecast is passed in place of hourly data.
        lifecycleScope.launch {
            val model = WeatherDataMapper(this@BaseWidgetConfigActivity)
                .mapWeatherData(weather, HourlyForecastData.Companion.createEmpty())
            val views = WidgetLayoutHelper(this@BaseWidgetConfigActivity, appWidgetId, model).createRemoteViews(layoutRes, setting)
            // The old preview is removed first so only one copy stays in the frame.
            previewFrame.removeAllViews()
            // apply inflates the RemoteViews into a real view tree inside the app's own process.
            previewFrame.addView(views.apply(applicationContext, previewFrame))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.widget_config, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_confirm) {
            return super.onOptionsItemSelected(item)
        }
        // The setting is saved before the result is set, so it is already stored when the host
        // receives RESULT_OK.
        WidgetSettingsLoader.save(this, AppWidget2DetailProvider::class.java, appWidgetId, setting)
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        finish()
        // The refresh redraws every placed widget with the new weather.
        UpdateWeatherJob.enqueueOneTime(this)
        return true
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered in onResume and unregistered in onPause, so it only redraws
        // while the screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, IntentFilter("com.evnelio.sunny.data.new"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver)
    }
}
