package helpers

import android.app.Activity

/** Holds the main activity for as long as it is alive. */
class ActivityHelper(@JvmField val activity: Activity)
