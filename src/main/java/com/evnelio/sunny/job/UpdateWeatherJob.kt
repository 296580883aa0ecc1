package com.evnelio.sunny.job

import android.content.Context
import android.content.pm.ServiceInfo
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.evnelio.sunny.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AppSetup
import unnamed.LocaleUtils
import unnamed.NotificationChannelInitializer
import unnamed.WeatherLoader

class UpdateWeatherJob(
        val context: Context, parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Channels are created first so that "background_update_channel_1", used by the builder
        // below, exists before the notification is built.
        NotificationChannelInitializer(context).createChannels()
        // Strings are read through a context wrapped in the stored locale, so the notification
        // text follows that locale.
        with(localeContext()) {

            val builder = NotificationCompat.Builder(this, "background_update_channel_1")
            builder.setContentText(getString(R.string.notif_background_content))
            builder.setContentTitle(getString(R.string.notif_background_title))
            builder.setSmallIcon(R.mipmap.ic_launcher)
            val notif = builder.build()

            // A foreground service of an app targeting API 34 must name its type.
            return ForegroundInfo(60, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        }
    }

    /**
     * The refresh: fetch, store, redraw the widgets and tell the screens, with texts in the stored
     * locale. Only a throw fails the work; a refused fetch has been reported by the loader.
     */
    override suspend fun doWork(): Result =
            withContext(Dispatchers.Default) {
                try {
                    WeatherLoader(localeContext()).loadWeather()
                    Result.success()
                } catch (e: Exception) {
                    Log.e("UpdateWeatherJob", "update failed", e)
                    Result.failure()
                }
            }

    // the context with the app's chosen language
    private fun localeContext(): Context = AppSetup.wrapContext(context, LocaleUtils.getLocale(context))

    companion object {

        @JvmStatic
        fun enqueueOneTime(context: Context) {
            val builder = OneTimeWorkRequestBuilder<UpdateWeatherJob>()
            // If expedited quota is used up, the request runs as ordinary work instead of being
            // rejected.
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            val workRequest = builder.build()

            val workManager = WorkManager.getInstance(context)
            // REPLACE cancels any pending or running work under this name, so at most one
            // one-time update is queued.
            workManager.enqueueUniqueWork("one_time_unique_worker", ExistingWorkPolicy.REPLACE, workRequest)
        }
    }
}
