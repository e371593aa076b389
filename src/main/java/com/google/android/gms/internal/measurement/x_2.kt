package com.google.android.gms.internal.measurement

import android.os.IBinder

/** A binder proxy: p is the remote binder and q its interface descriptor. */
open class x_2(@JvmField val p: IBinder, @JvmField val q: String)
