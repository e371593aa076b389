/*
 * Adapts the raw command callback to two typed hooks for a single view model. Failures pass no
 * view model and use the dispatcher's generic message when the result has none; successes hand on
 * the first view model of the result container.
 */
package au.com.pelrilix.laframework.command;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.pelrilix.laframework.model.BaseViewModel;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.model.ViewModelContainer;
import au.com.pelrilix.laframework.result.BaseCommandResult;
import au.com.pelrilix.laframework.result.CommandSuccessResult;

public abstract class GenericCommandPlainCallback<T extends BaseViewModel>
        implements RESTCommand.CommandCallback {

    public abstract void onError(@Nullable T viewModel, @NonNull String errorMessage,
                                 int responseCode);

    public abstract void onSuccess(@NonNull T viewModel);

    @Override
    public void didFail(RESTCommand command, @Nullable BaseViewModelContainer viewModelContainer,
                        BaseCommandResult result) {
        String errorMessage = result.getErrorMessage();
        int responseCode = result.getResponseCode();

        // The response code is passed through unchanged whichever message is chosen.
        onError(null, (errorMessage != null) ? errorMessage : CommandDispatcher.getInstance()
                .getGenericErrorMessage(), responseCode);
    }

    @Override
    public void didSucceed(RESTCommand command, CommandSuccessResult result) {
        // Assumes the container is a ViewModelContainer holding at least one entry of type T; the
        // cast to T is unchecked.
        onSuccess((T) (BaseViewModel) ((ViewModelContainer) result.viewModelContainer).getViewModels().get(0));
    }
}
