/*
 * Pairs the mapped view-model container with the raw command result and is handed to didSucceed.
 * Both fields are public and also have setters, so either can change after construction.
 */
package au.com.pelrilix.laframework.result;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;

public class CommandSuccessResult {
    public BaseCommandResult commandResult;
    public BaseViewModelContainer viewModelContainer;

    public CommandSuccessResult(BaseViewModelContainer container, BaseCommandResult result) {
        this.commandResult = result;
        this.viewModelContainer = container;
    }

    public BaseCommandResult getCommandResult() {
        return commandResult;
    }

    public BaseViewModelContainer getViewModelContainer() {
        return viewModelContainer;
    }

    public void setCommandResult(BaseCommandResult commandResult) {
        this.commandResult = commandResult;
    }

    public void setViewModelContainer(BaseViewModelContainer viewModelContainer) {
        this.viewModelContainer = viewModelContainer;
    }

    /**
     * Leaves commandResult null, so getCommandResult returns null for results built this way.
     */
    public CommandSuccessResult(BaseViewModelContainer container) {
        this.viewModelContainer = container;
        commandResult = null;
    }
}
