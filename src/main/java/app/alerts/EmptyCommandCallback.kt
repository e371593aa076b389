/*
 * Implements RESTCommand.CommandCallback with empty didFail and didSucceed, for commands whose
 * outcome needs no handling.
 */
package app.alerts

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.model.BaseViewModelContainer
import au.com.pelrilix.laframework.result.BaseCommandResult
import au.com.pelrilix.laframework.result.CommandSuccessResult

class EmptyCommandCallback : RESTCommand.CommandCallback {
    override fun didFail(command: RESTCommand, container: BaseViewModelContainer?, result: BaseCommandResult) {
    }

    override fun didSucceed(command: RESTCommand, result: CommandSuccessResult) {
    }
}
