/*
 * Polls the app status once a minute and passes each result to the registered listeners. start
 * fetches at once and posts a main-thread runnable that repeats itself, and stop cancels it. The
 * last successful status stays in appStatus, and a new listener receives it straight away when it
 * registers.
 */
package au.gov.pelvedex.velrenix.network.maintenance

import android.os.Handler
import android.os.Looper
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.store.BaseStoreAction
import kotlin.jvm.internal.Ref

object MaintenanceManager {
    var appStatus: AppStatus? = null

    private var handler = Handler(Looper.getMainLooper())

    private var listenerList: MutableList<MaintenanceListener> = mutableListOf()

    interface MaintenanceListener {
        fun appStatusUpdated(appStatus: AppStatus?)
    }

    /**
     * On success the stored status is replaced before listeners are told; on error listeners get
     * null, but appStatus keeps the last good value.
     */
    private fun getAppStatus() {
        val command = AppStatusCommand(BaseStoreAction.getNextActionId(), object : GenericCommandPlainCallback<AppStatus>() {
            override fun onSuccess(newAppStatus: AppStatus) {
                appStatus = newAppStatus
                // A copy: a listener may add another while it is told (MainActivity's new
                // maintenance dialog registers its presenter).
                listenerList.toList().forEach {
                    it.appStatusUpdated(appStatus)
                }
            }

            override fun onError(viewModel: AppStatus?, errorMessage: String, errorCode: Int) {
                listenerList.toList().forEach {
                    it.appStatusUpdated(null)
                }
            }
        })
        command.execute()
    }

    private fun refresh(runnable: Ref.ObjectRef<Runnable>, delay: Long) {
        getAppStatus()
        handler.postDelayed(runnable.element, delay)
    }

    fun addListener(listener: MaintenanceListener) {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
            listener.appStatusUpdated(appStatus)
        }
    }

    fun removeListener(listener: MaintenanceListener) {
        listenerList.remove(listener)
    }

    fun start() {
        // Fetches the status now and then again every minute.
        getAppStatus()
        // The Ref lets the runnable refer to itself, so each run fetches and then posts that same
        // runnable again 60000 ms later.
        val runnable = Ref.ObjectRef<Runnable>()
        runnable.element = Runnable {
            refresh(runnable, 1000 * 60)
        }
        handler.postDelayed(runnable.element, 1000 * 60)
    }

    fun stop() {
        // A null token removes every pending callback and message on this handler, which ends the
        // polling chain.
        handler.removeCallbacksAndMessages(null)
    }
}
