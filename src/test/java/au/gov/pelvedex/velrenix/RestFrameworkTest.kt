/*
 * Drives two app commands through the shared CommandDispatcher against the stub server. It checks
 * that a mapped model reaches onSuccess and that an HTTP error status reaches onError. Each test
 * builds a Result callback, dispatches it asynchronously, then polls with waitFor until the
 * callback has recorded something, because dispatchAsync returns before the response arrives.
 */
package au.gov.pelvedex.velrenix

import au.com.pelrilix.laframework.command.CommandDispatcher
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.model.BaseViewModel
import au.com.pelrilix.laframework.store.BaseStoreAction
import au.gov.pelvedex.velrenix.network.maintenance.AppStatus
import au.gov.pelvedex.velrenix.network.maintenance.AppStatusCommand
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.RemoveIncidentNotificationCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The REST command framework as the app sets it up: CommandDispatcher → RESTClient → the callback. */
@RunWith(RobolectricTestRunner::class)
class RestFrameworkTest {

    @Before
    fun server() {
        // Reading the lazy url finds or starts the stub server and sets velrenix.server before any
        // command is built.
        StubServer.url
    }

    /**
     * Records the outcome. errorCode stays 0 until onError runs, so 0 means no failure yet, and a
     * 404 answer leaves it at 404.
     */
    private class Result<T : BaseViewModel> : GenericCommandPlainCallback<T>() {
        var success: T? = null
        var errorCode = 0
        override fun onSuccess(viewModel: T) { success = viewModel }
        override fun onError(viewModel: T?, errorMessage: String, responseCode: Int) { errorCode = responseCode }
    }

    @Test
    fun mappedResultReachesTheCallback() {
        val result = Result<AppStatus>()
        // Each command takes a fresh action id from BaseStoreAction.
        CommandDispatcher.getInstance().dispatchAsync(AppStatusCommand(BaseStoreAction.getNextActionId(), result))
        waitFor { result.success != null }
        assertTrue(result.success!!.isAvailable)
    }

    @Test
    fun errorStatusReachesTheFailurePath() {
        val result = Result<BaseViewModel>()
        // Nothing is subscribed under this id, so the server answers 404.
        CommandDispatcher.getInstance().dispatchAsync(
            RemoveIncidentNotificationCommand(BaseStoreAction.getNextActionId(), "install", "incident", "missing-id", result))
        waitFor { result.errorCode != 0 }
        assertEquals(404, result.errorCode)
    }
}
