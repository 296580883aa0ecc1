package com.evnelio.sunny.job

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.evnelio.sunny.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ExistingWorkPolicy
import unnamed.ExpeditedPolicy
import unnamed.ForegroundInfo
import unnamed.ListUtils
import unnamed.LocaleUtils
import unnamed.NotificationBuilder
import unnamed.NotificationChannelInitializer
import unnamed.OneTimeWorkRequestBuilder
import unnamed.Preconditions
import unnamed.SunnyCoroutine
import unnamed.UniqueWorkEnqueuer
import unnamed.WorkManager

class UpdateWeatherJob(
        val context: Context, parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Channels are created first so that "background_update_channel_1", used by the builder
        // below, exists before the notification is built.
        NotificationChannelInitializer(context).createChannels()
        val locale = LocaleUtils.getLocale(context)

        // Strings are read through a context wrapped in the stored locale, so the notification
        // text follows that locale.
        with(LocaleUtils.wrapContext(context, locale)) {

            val builder = NotificationBuilder(this, "background_update_channel_1")
            builder.contentText = NotificationBuilder.limitCharSequenceLength(
                    getString(R.string.notif_background_content)
            )
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(
                    getString(R.string.notif_background_title)
            )
            builder.notification.icon = R.mipmap.ic_launcher
            val notif = builder.build()

            return ForegroundInfo(60, notif, 0)
        }
    }

    override suspend fun doWork() =
            withContext(Dispatchers.Default, SunnyCoroutine(this, null, 17.toByte()))

    companion object {

        @JvmStatic
        fun enqueueOneTime(context: Context) {
            val builder = OneTimeWorkRequestBuilder(UpdateWeatherJob::class.java, 0.toByte())
            val workSpec = builder.workSpec
            // If expedited quota is used up, the request runs as ordinary work instead of being
            // rejected.
            workSpec.expedited = true
            workSpec.outOfQuotaPolicy = ExpeditedPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            val workRequest = builder.build()

            val workManager = WorkManager.getInstance(context)
            val requests = ListUtils.singletonList(workRequest)
            if (requests.isNotEmpty()) {
                // REPLACE cancels any pending or running work under this name, so at most one
                // one-time update is queued.
                UniqueWorkEnqueuer(
                        workManager, "one_time_unique_worker",
                        ExistingWorkPolicy.REPLACE, requests, 0
                ).enqueue()
                return
            }
            // Reached only when the request list is empty.
            Preconditions.throwIllegalArgument("beginUniqueWork needs at least one OneTimeWorkRequest.")
        }
    }
}
