/*
 * Holds every service in lateinit companion fields. Each must be assigned before its first read,
 * or Kotlin throws UninitializedPropertyAccessException. The getters with longer names only return
 * those fields. Three fields share the AppCallbacks type, and each is assigned on its own.
 */
package com.bumptech.glide

import app.analytics.AnalyticsService
import app.alerts.DriverAlertManager
import app.alerts.MapServices
import app.alerts.NotificationDeleter
import app.network.callback.TripRepository
import app.tasks.TaggedTask
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import callbacks.AppCallbacks
import lga.LgaStore
import location.LocationTracker
import network.NetworkMonitor
import preferences.PreferenceService
import services.MapStateHolder

/**
 * The app's service locator: one object per service, set up in VelreNixApplication.onCreate.
 * The long names (configService, logService, ...) are the same objects as the short ones.
 */
open class e {

    /**
     * Always true here; the method is open, so a subclass may answer differently.
     */
    open fun c(): Boolean = true

    companion object {
        lateinit var c_2: AppCallbacks
        lateinit var b: AppCallbacks
        lateinit var d: AppCallbacks
        lateinit var f: PreferenceService
        lateinit var e_2: LocationTracker
        lateinit var g: MapServices
        lateinit var h: AnalyticsService
        lateinit var i: NetworkMonitor
        lateinit var j: TripRepository
        lateinit var k: DriverAlertManager
        lateinit var l: NotificationDeleter
        lateinit var m: TaggedTask
        lateinit var n: LgaStore
        lateinit var o: MapStateHolder
        /**
         * A plain flag that starts false; unlike the fields above it is not lateinit, so it can be
         * read at any time.
         */
        @JvmField var p = false

        val configService get() = c_2
        val logService get() = b
        val navService get() = d
        /**
         * Only the preference and location services also have setters, so only those two can be
         * replaced through their long names.
         */
        var preferenceService
            get() = f
            set(value) { f = value }
        var locationManager
            get() = e_2
            set(value) { e_2 = value }
        val analyticsService get() = h
        val tripsService get() = j
        val driverAlertService get() = k
        val incidentListViewDataManager get() = m
        val lgaDataManager get() = n

        /**
         * Static access to the same PreferenceService as f and preferenceService.
         */
        @JvmStatic fun b(): PreferenceService = f

        /**
         * Wraps the single item in a read-only set.
         */
        @JvmStatic fun e(item: Item): Set<Item> = setOf(item)
    }
}
