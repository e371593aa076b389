package locationclient

import android.os.IBinder
import com.google.android.gms.internal.measurement.x_2

/** The binder proxy of the location service. */
class LocationServiceProxy(binder: IBinder, descriptor: String) : x_2(binder, descriptor)
