/*
 * List counterpart of the single-item callback: a success hands on every view model in the result
 * container, and a failure reports a null list with the result's message, or the dispatcher's
 * generic message when that is null, plus the response code.
 */
package au.com.pelrilix.laframework.command;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.pelrilix.laframework.model.BaseViewModel;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.model.ViewModelContainer;
import au.com.pelrilix.laframework.result.BaseCommandResult;
import au.com.pelrilix.laframework.result.CommandSuccessResult;

import java.util.List;

public abstract class GenericListCommandPlainCallback<T extends BaseViewModel> implements
        RESTCommand.CommandCallback {

    public abstract void onError(@Nullable List<T> viewModels, String error, int responseCode);
    public abstract void onSuccess(@NonNull List<T> viewModels);

    @Override
    public void didFail(RESTCommand command, @Nullable BaseViewModelContainer viewModelContainer,
                        BaseCommandResult result) {
        String errorMessage = result.getErrorMessage();
        int responseCode = result.getResponseCode();

        String error = (errorMessage == null)
                ? CommandDispatcher.getInstance().getGenericErrorMessage() : errorMessage;

        onError(null, error, responseCode);
    }

    @Override
    public void didSucceed(RESTCommand command, CommandSuccessResult result) {
        // The double cast through raw List is unchecked, so an element of another type only fails
        // when the caller reads it as T; the container must be a ViewModelContainer.
        List<T> viewModels = (List<T>) (List) ((ViewModelContainer) result.viewModelContainer).getViewModels();

        onSuccess(viewModels);
    }
}
