package au.gov.pelvedex.velrenix

import android.os.Bundle
import com.bumptech.glide.e
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    @Before
    fun server() {
        StubServer.url
    }

    @Test
    fun exploreAnalytics() {
        ShadowLog.stream = System.out
        ShadowLog.setLoggable("FA", android.util.Log.VERBOSE)
        ShadowLog.setLoggable("FA-SVC", android.util.Log.VERBOSE)
        val app0 = RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app0).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        val seen = java.util.concurrent.CopyOnWriteArrayList<String>()
        com.google.android.gms.measurement.api.AppMeasurementSdk.getInstance(app0).registerOnMeasurementEventListener { origin, name, params, ts -> seen.add("$origin/$name/$params") }
        e.h.trackScreen("more")
        e.h.logEvent(Bundle().apply { putString("screen_name", "more") }, "tap_to_call")
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) { waitFor { true }; Thread.sleep(200) }
        val app = RuntimeEnvironment.getApplication()
        println("DBS " + app.databaseList().toList())
        for (name in app.databaseList().filter { it.endsWith(".db") }) {
            try {
                val db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, 0)
                val c = db.rawQuery("select name from sqlite_master where type='table'", null)
                val t = ArrayList<String>(); while (c.moveToNext()) t.add(c.getString(0)); c.close()
                println("DB $name tables $t")
                if ("raw_events" in t) { val r = db.rawQuery("select name from raw_events", null); while (r.moveToNext()) println("RAW " + r.getString(0)); r.close() }
            } catch (x: Exception) { println("DBERR $name $x") }
        }
        println("SEEN $seen")
        println("LOGS " + ShadowLog.getLogs().filter { it.tag.startsWith("FA") }.take(40).map { it.tag + ": " + it.msg })
    }
}
