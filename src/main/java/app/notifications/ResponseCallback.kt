/*
 * Turns the command framework's success and failure callbacks into a status code paired with a
 * payload. Subclasses implement only onSuccess and onFailure.
 */
package app.notifications

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.command.ResponseCode
import au.com.pelrilix.laframework.model.BaseViewModelContainer
import au.com.pelrilix.laframework.model.ViewModelContainer
import au.com.pelrilix.laframework.result.BaseCommandResult
import au.com.pelrilix.laframework.result.CommandSuccessResult

/**
 * A command callback that reports the HTTP status with the result: on success the first view
 * model the command mapped, on failure the error message. The Boolean results tell whether the
 * result was handled; the command does not read them.
 */
abstract class ResponseCallback : RESTCommand.CommandCallback {

    abstract fun onSuccess(data: Pair<ResponseCode, Any?>?): Boolean

    abstract fun onFailure(data: Pair<ResponseCode, Any?>?): Boolean

    override fun didSucceed(command: RESTCommand?, successResult: CommandSuccessResult?) {
        val viewModels = (successResult?.viewModelContainer as? ViewModelContainer)?.viewModels
        // A missing result or status gives code 0. A container that is not a ViewModelContainer,
        // or one with no models, gives a null second value.
        onSuccess(Pair(ResponseCode(successResult?.commandResult?.responseCode ?: 0), viewModels?.firstOrNull()))
    }

    override fun didFail(command: RESTCommand?, viewModel: BaseViewModelContainer?, commandResult: BaseCommandResult?) {
        // The failure payload is the error message, or null when there is no command result.
        onFailure(Pair(ResponseCode(commandResult?.responseCode ?: 0), commandResult?.errorMessage))
    }
}
