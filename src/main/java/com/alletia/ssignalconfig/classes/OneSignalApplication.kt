/*
 * Stores the running application in a static lateinit field during onCreate, so reading app before
 * that throws.
 */
package com.alletia.ssignalconfig.classes

import android.app.Application

open class OneSignalApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        app = this
    }

    companion object {
        lateinit var app: OneSignalApplication
    }
}
