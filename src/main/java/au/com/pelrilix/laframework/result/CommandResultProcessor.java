/*
 * Turns a raw command result into a callback on the command. process maps the response body
 * through the command's mapper and decides success from the container and the response code. On
 * success it updates CommandCache and posts a DispatchRunnable with case 0, which comes back to
 * deliverSuccess. Failures, including any throwable during mapping or caching, post didFail
 * instead. Both callbacks go through mHandler, so they run on the thread whose Looper was current
 * when the processor was built.
 */
package au.com.pelrilix.laframework.result;

import android.os.Handler;
import android.text.TextUtils;

import au.com.pelrilix.laframework.command.CommandCache;
import au.com.pelrilix.laframework.command.RESTCommand;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.util.system.DebugUtil;

public class CommandResultProcessor {
    private static final String TAG = "CommandResultProcessor";
    /**
     * Created per instance with the constructing thread's Looper; building a processor on a thread
     * without a Looper throws.
     */
    private Handler mHandler = new Handler();
    private boolean mTreat400ResponseCodesAsErrors = false;
    private boolean acceptEmptyResponse= false;

    public interface CommandResultProcessorErrorHandler {
        public void handleError(Exception e);
    }

    /**
     * The default only logs exceptions thrown by didSucceed. Exceptions from didFail are caught in
     * callFailCallback and never reach it.
     */
    private CommandResultProcessorErrorHandler errorHandler = new CommandResultProcessorErrorHandler() {
        @Override
        public void handleError(Exception e) {
            DebugUtil.BELogE(getTag(), e);
        }
    };

    public static String getTag() {
        return TAG;
    }

    private void callFailCallback(final RESTCommand command, final BaseViewModelContainer model, final BaseCommandResult result) {
        mHandler.post(new Runnable() {
            public void run() {
                try {
                    command.getCommandCallback().didFail(command, model, result);
                } catch (Exception e) {
                    DebugUtil.BELogE(getTag(), e);
                }
            }
        });
    }

    /**
     * Static entry point that DispatchRunnable case 0 uses to reach the private deliverSuccess
     * after the post.
     */
    public static void invokeProcessCallback(CommandResultProcessor processor, RESTCommand command, BaseViewModelContainer container, BaseCommandResult result) {
        processor.deliverSuccess(command, container, result);
    }

    private void deliverSuccess(RESTCommand command, BaseViewModelContainer container, BaseCommandResult result) {
        try {
            command.getCommandCallback().didSucceed(command, new CommandSuccessResult(container, result));
        } catch (Exception e) {
            errorHandler.handleError(e);
        }
    }

    private boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    public void process(final RESTCommand command, final BaseCommandResult result) {

        try {
            BaseViewModelContainer container;
            // TextUtils.isEmpty is true for null or "". An empty body gives no container, and so a
            // failure, unless empty responses are accepted; in that case the mapper receives it
            // and a null result still fails.
            if(!acceptEmptyResponse && TextUtils.isEmpty(result.getResponse())) {
                container = null;
            } else {
                container = command.getMapper().map(result.getResponse());
            }
            // Example with the flag on: code 404 fails, while 200 or 503 succeed if a container
            // was mapped. With the flag off, only a null container fails.
            if ((!mTreat400ResponseCodesAsErrors
                    || result.getResponseCode() < 400
                    || result.getResponseCode() >= 500)
                    && container != null) { // handle success
                CommandCache.getInstance().updateCache(command, container);
                mHandler.post(new DispatchRunnable(this, command, container, result, 0));
            } else  { // handle error
                // The container passed here may be non-null, for example when a 4xx body was
                // mapped with the flag on.
                callFailCallback(command, container, result);
            }
        } catch (Throwable t) {
            DebugUtil.BELogE(TAG, t);
            // Failures in the mapper or the cache report a null container.
            callFailCallback(command, null, result);
        }
    }

    public void setErrorHandler(CommandResultProcessorErrorHandler errorHandler) {
        // A null argument is ignored and the current handler is kept.
        if (errorHandler != null) {
            this.errorHandler = errorHandler;
        }
    }

    public void setTreat400ResponseCodesAsErrors(boolean treat400ResponseCodesAsErrors) {
        this.mTreat400ResponseCodesAsErrors = treat400ResponseCodesAsErrors;
    }
    
    public CommandResultProcessor() {}
    
    public CommandResultProcessor(boolean treat400ResponseCodesAsErrors, boolean acceptEmptyResponses) {        
        this.mTreat400ResponseCodesAsErrors = treat400ResponseCodesAsErrors;
                this.acceptEmptyResponse = acceptEmptyResponses;
    }
}
