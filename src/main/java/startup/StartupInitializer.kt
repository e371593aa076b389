package startup

import android.content.Context

/** The start-up of this process, registered once in StartupRegistry. */
class StartupInitializer(val context: Context)
