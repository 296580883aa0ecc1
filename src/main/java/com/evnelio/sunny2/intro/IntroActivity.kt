/*
 * Builds the first-run intro as a sequence of slides: a welcome slide, a slide for each location
 * or notification permission not yet granted, and a closing slide. Each permission request is tied
 * to the position of its own slide, so the position count must follow the order in which slides
 * are added. When a grant is refused or blocked, a dialog offers the app's system settings page.
 * Finishing records that the intro was shown and then opens MainActivity.
 */
package com.evnelio.sunny2.intro

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings

import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.evnelio.sunny.MainActivity
import com.evnelio.sunny.R

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import unnamed.PermissionsChecker

class IntroActivity : AppIntro() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // With Skip turned off, the user must page through every slide, including the permission
        // prompts, before onIntroFinished runs.
        setSkipButtonEnabled(false)

        val sdkPermission = PermissionsChecker(this)

        addSlide(
                AppIntroFragment.createInstance(
                        title = getString(R.string.onboard_welcome_title),
                        description = getString(R.string.onboard_welcome_content),
                        backgroundColor = R.color.intro_bg_1
                )
        )

        // slideNumber holds the position of the slide added most recently. The welcome slide sits
        // at startPage + 1, which is 1.
        var slideNumber = startPage + 1

        if (!sdkPermission.hasLocationPermission()) {
            addSlide(
                    AppIntroFragment.createInstance(
                            title = getString(R.string.permission_location_rationale_title),
                            description = getString(R.string.permission_location_rationale_content),
                            backgroundColor = R.color.intro_bg_2,
                            titleColor = R.color.white,
                            descriptionColor = R.color.white
                    )
            )

            // The counter is raised after addSlide but before askForPermissions, so it names the
            // location slide just added, position 2.
            slideNumber++
            askForPermissions(
                    permissions = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    ), slideNumber = slideNumber, required = false
            )
        }

        if (sdkPermission.supportsBackgroundLocation &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)
        ) {
            // Here the counter is raised before the slide is added. Either order gives the new
            // slide's position: 2 without the location slide, 3 with it.
            slideNumber++
            addSlide(
                    AppIntroFragment.createInstance(
                            title = getString(R.string.permission_background_location_title),
                            description = getString(R.string.permission_background_location_content),
                            backgroundColor = R.color.intro_bg_3
                    )
            )

            askForPermissions(
                    permissions = arrayOf(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ), slideNumber = slideNumber, required = false
            )
        }

        if (sdkPermission.supportsNotificationPermission &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED)
        ) {
            addSlide(
                    AppIntroFragment.createInstance(
                            title = getString(R.string.permission_notification_title),
                            description = getString(R.string.permission_notification_content),
                            backgroundColor = R.color.intro_bg_1,
                            titleColor = R.color.white,
                            descriptionColor = R.color.white
                    )
            )

            // slideNumber is not raised in this branch; the + 1 points at the notification slide.
            // That is 4 after both location slides, 3 after one of them and 2 after neither.
            askForPermissions(
                    permissions = arrayOf(
                            Manifest.permission.POST_NOTIFICATIONS
                    ), slideNumber = slideNumber + 1, required = false
            )
        }

        // The closing slide is always added last, after any permission slides.
        addSlide(
                AppIntroFragment.createInstance(
                        title = getString(R.string.onboard_end_title),
                        description = getString(R.string.onboard_end_content),
                        backgroundColor = R.color.intro_bg_3
                )
        )
    }

    override fun onIntroFinished() {
        // Records that the intro has been completed, stored under the "main.intro.show" key.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("main.intro.show", false).apply()

        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the intro from the back stack, so Back from MainActivity does not return
        // here.
        finish()
    }

    override fun onUserDeniedPermission(permissionName: String) {
        // A refused background-location grant passes without a dialog. Every other refusal offers
        // the settings page.
        if (permissionName == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
            return
        }

        val message = getString(R.string.permission_denied, permissionName)

        AlertDialog.Builder(this, R.style.Theme_MaterialComponents_DayNight_Dialog).apply {
            setTitle("")
            setMessage(message)
            // Opens this app's system details page, where the user can grant the permission by
            // hand.
            setPositiveButton(R.string.btn_setting) { dialog, which ->
                startActivity(
                        Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", packageName, null))
                )
            }
            // Continue only closes the dialog. The intro goes on without the permission, because
            // every request was made with required = false.
            setNegativeButton(R.string.btn_continue) { dialog, which -> }
        }.show()
    }

    override fun onUserDisabledPermission(permissionName: String) {
        // Background location has its own message. Any other permission is named in the general
        // message.
        val message = when (permissionName) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION ->
                getString(R.string.permission_background_location_disabled)
            else -> getString(R.string.permission_disabled, permissionName)
        }

        AlertDialog.Builder(this, R.style.Theme_MaterialComponents_DayNight_Dialog).apply {
            setTitle("")
            setMessage(message)
            setPositiveButton(R.string.btn_setting) { dialog, which ->
                startActivity(
                        Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", packageName, null))
                )
            }
            setNegativeButton(R.string.btn_continue) { dialog, which -> }
        }.show()
    }

    companion object {
        const val startPage = 0
    }
}
