package com.dorromex.dorromex.application

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.dorromex.dorromex.service.UserDefaults
import com.onesignal.OneSignal

class DorromexApplication : Application() {

    override fun onCreate() {
        // Retrofit, ErrorHandler and FullBirthChart read the context, so it is set before
        // anything else runs.
        appContext = this
        super.onCreate()

        // The OneSignal app id is not part of the code: it is given as the system property
        // dorromex.onesignal.app.id, and without it OneSignal stays idle.
        OneSignal.initWithContext(this)
        System.getProperty("dorromex.onesignal.app.id")?.let { OneSignal.setAppId(it) }

        // The choice saved by setNightModeEnabled; with none saved the system setting applies.
        if (getSharedPreferences(UserDefaults.nome_aquivo, MODE_PRIVATE).contains(UserDefaults.Keys.NIGHT_MODE.key)) {
            AppCompatDelegate.setDefaultNightMode(
                if (UserDefaults(this).getBoolean(UserDefaults.Keys.NIGHT_MODE)) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
        }

        // The earlier Realm user and charts move to Room before LaunchActivity looks for a user.
        InitFixes(this).start()
        RoomMigration(this).migrate()

        // The one system-prefs socket of the process opens with the app.
        SystemPrefsSocket.start(this)
    }

    companion object {
        lateinit var appContext: Context
            @JvmName("appContextValue") get

        fun getAppContext(): Context = appContext
    }
}
