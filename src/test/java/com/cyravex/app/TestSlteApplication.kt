package com.cyravex.app

import android.content.ComponentName
import com.github.kr328.clash.service.RemoteService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The application as Robolectric runs it (it picks a Test-prefixed class beside the manifest's): the
 * same SlteApplication, with the core's remote service made bindable first, as Android's service
 * manager does for a declared service.
 */
class TestSlteApplication : SlteApplication() {
    override fun onCreate() {
        val service = Robolectric.setupService(RemoteService::class.java)
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(this, RemoteService::class.java), service.onBind(null))
        super.onCreate()
    }
}
