/*
 * Keeps a process-wide cache of traffic incidents and passes fetch results to registered
 * listeners. startPolling fetches incidents and the participating LGA feed at once, then fetches
 * incidents again every 60 seconds on the main looper until stopPolling is called. Each successful
 * incident fetch replaces allIncidentList and sets lastUpdatedTime before listeners are told. A
 * failure of either fetch calls dataUpdateFailed on every listener.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import android.os.Handler
import android.os.Looper
import android.util.Log
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.command.GenericListCommandPlainCallback
import au.com.pelrilix.laframework.store.BaseStoreAction
import au.gov.pelvedex.velrenix.network.lgadata.GetLGADataCommand
import au.gov.pelvedex.velrenix.network.lgadata.LGAFeed
import java.util.Date

object TrafficDataManager {
    private val TAG = TrafficDataManager::class.java.simpleName

    /**
     * Bound to the main looper, so the polling runnable runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val listenerList = mutableListOf<TrafficDataListener>()

    var lastUpdatedTime: Date? = null
    var allIncidentList: List<Item> = listOf()
        private set

    private fun getParticipatingLGAList() {
        val getLGADataCommand = GetLGADataCommand(
                BaseStoreAction.getNextActionId(), object : GenericCommandPlainCallback<LGAFeed>() {
            override fun onError(lgaFeed: LGAFeed?, errorMessage: String, responseCode: Int) {
                Log.e(TAG, "FAIL $errorMessage $responseCode")

                listenerList.forEach {
                    it.dataUpdateFailed()
                }
            }

            override fun onSuccess(lgaFeed: LGAFeed) {
                listenerList.forEach {
                    it.updateParticipatingLGAs(lgaFeed)
                }
            }
        })

        getLGADataCommand.execute()
    }

    private fun getTrafficData() {
        GetTrafficDataCommand(BaseStoreAction.getNextActionId(), object : GenericListCommandPlainCallback<Item>() {
            override fun onError(items: List<Item>?, errorMessage: String?, responseCode: Int) {
                Log.e(TAG, "FAIL $errorMessage $responseCode")

                listenerList.forEach {
                    it.dataUpdateFailed()
                }
            }

            override fun onSuccess(dataList: List<Item>) {
                Log.d(TAG, "new data. number of items ${dataList.size}")

                // Stored before listeners are notified, so addListener can replay it to a listener
                // that registers later.
                allIncidentList = dataList
                lastUpdatedTime = Date()

                listenerList.forEach {
                    it.dataUpdated(dataList)
                }
            }
        }).execute()
    }

    fun addListener(listener: TrafficDataListener) {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)

            // A duplicate listener is ignored. A new one gets the cached list at once only if the
            // list is non-empty, so before the first successful fetch it gets nothing until the
            // next update.
            if (allIncidentList.isNotEmpty()) {
                listener.dataUpdated(allIncidentList)
            }
        }
    }

    fun removeListener(listener: TrafficDataListener) {
        listenerList.remove(listener)
    }

    fun startPolling() {
        val runnable = object : Runnable {
            override fun run() {
                getTrafficData()

                // Reposts itself, so the next run is scheduled 60000 ms after this one starts.
                handler.postDelayed(this, 60000)
            }
        }

        handler.postDelayed(runnable, 60000)
        // The first fetch runs now, and the posted runnable handles the later ones.
        getTrafficData()
        getParticipatingLGAList()
    }

    fun stopPolling() {
        // Passing null clears every pending callback and message on this handler, which ends the
        // reposting chain.
        handler.removeCallbacksAndMessages(null)
    }

    interface TrafficDataListener {
        fun dataUpdated(newItemList: List<Item>)
        fun updateParticipatingLGAs(participatingLGAs: LGAFeed)
        fun dataUpdateFailed()
    }
}
