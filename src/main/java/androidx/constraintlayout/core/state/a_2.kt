/*
 * Handles the result of a push-token request in two chained network steps. A usable token is
 * packed with the device model, the platform name, the OS release, a stored token and the default
 * time-zone id, then registered with the server. Only after that registration succeeds is a second
 * command sent, which fetches the user's alerts with the same device details. Any failure is
 * logged under the MainActivity tag, and the chain stops there.
 */
package androidx.constraintlayout.core.state

import android.os.Build
import android.util.Log
import app.alerts.ListResultCallback
import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.model.BaseViewModelContainer
import au.com.pelrilix.laframework.result.BaseCommandResult
import au.com.pelrilix.laframework.result.CommandSuccessResult
import au.com.pelrilix.laframework.store.BaseStoreAction
import au.gov.pelvedex.velrenix.network.pushnotification.DeviceDetails
import au.gov.pelvedex.velrenix.network.pushnotification.RegisterDeviceCommand
import au.gov.pelvedex.velrenix.network.trafficdata.GetUserAlertCommand
import com.bumptech.glide.e
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.TimeZone

/**
 * App code parked in a library package by the decompiler: (capture p, kind). Kind 9 is
 * MainActivity's listener for the push token: it registers the token with the alerts server, then
 * syncs the alerts saved there into the trip repository. maps/event/MapEventStub also names this
 * type (reading p) for a library branch.
 */
class a_2(@JvmField val p: Any, @JvmField val kind: Int) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // An unsuccessful task logs its exception and returns before any network call is made.
        if (!task.isSuccessful) {
            Log.w("MainActivity", "_PUSH_NOT_ no push token", task.exception)
            return
        }
        // A successful task that has a null token also stops quietly.
        val token = task.result ?: return
        val deviceDetails = DeviceDetails(
            token,
            Build.MODEL,
            "Android",
            Build.VERSION.RELEASE,
            e.l.token,
            TimeZone.getDefault().id
        )
        RegisterDeviceCommand(BaseStoreAction.getNextActionId(), deviceDetails, object : RESTCommand.CommandCallback {
            override fun didSucceed(command: RESTCommand, result: CommandSuccessResult) {
                // This call sits inside didSucceed, so alerts are fetched only for a registered
                // device. Each command takes its own action id.
                GetUserAlertCommand(BaseStoreAction.getNextActionId(), deviceDetails, ListResultCallback(e.j, 1)).execute()
            }

            override fun didFail(command: RESTCommand, viewModel: BaseViewModelContainer?, result: BaseCommandResult) {
                Log.w("MainActivity", "_PUSH_NOT_ device registration failed: " + result.errorMessage)
            }
        }).execute()
    }
}
