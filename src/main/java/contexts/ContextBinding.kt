package contexts

import android.content.Context

/** A context held with a kind that tells its role. */
class ContextBinding(val context: Context, val kind: Int)
