/*
 * Runs REST commands through an ordered chain of executors on background threads, after a session
 * check. dispatch queues work on one shared thread so commands run one at a time in submission
 * order, while dispatchAsync uses a shared pool where order is not kept. Each task walks the
 * executor list from the start and stops at the first executor that returns true, so a cache
 * placed ahead of a network executor can answer first. The session checker and executor list must
 * be set before the first dispatch.
 */
package au.com.pelrilix.laframework.command;

import android.os.AsyncTask;

import au.com.pelrilix.laframework.SessionChecker;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CommandDispatcher {
    private static CommandDispatcher mInstance;

    private List<CommandExecutor> mCommandExecutorList;

    private static ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private static final int KEEP_ALIVE_TIME = 1;
    private static final int DEFAULT_POOL_SIZE = 5;
    private static final int MAX_POOL_SIZE = 10;
    /**
     * Because the queue is unbounded, once five threads are busy further tasks wait in the queue
     * and the pool does not grow toward ten; the 1 ms keep-alive only affects threads above the
     * core five.
     */
    private static ExecutorService mAsyncExecutor = new ThreadPoolExecutor(DEFAULT_POOL_SIZE,
            MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new LinkedBlockingQueue
            <Runnable>());

    private String genericErrorMessage = "An error has occurred. Please try again";

    private SessionChecker sessionChecker;

    public static CommandDispatcher getInstance() {
        if (mInstance == null) {
            mInstance = new CommandDispatcher();
        }

        return mInstance;
    }

    /**
     * NOTE: commands dispatched via this method are executed one at a time on a single
     * background thread, in the order they were dispatched.
     */
    public void dispatch(RESTCommand command) {
        // A true result drops the command here; the dispatcher then invokes no executor or
        // callback for it.
        if (!sessionChecker.checkSessionExpired(command)) {
            StaticAsyncTask asyncTask = new StaticAsyncTask(this);
            asyncTask.executeOnExecutor(mExecutor, command);
        }
    }

    /**
     * NOTE: multiple commands dispatched via this method will not necessarily be executed
     * in sequential order
     */
    public void dispatchAsync(RESTCommand command) {
        if (!sessionChecker.checkSessionExpired(command)) {
            StaticAsyncTask asyncTask = new StaticAsyncTask(this);
            // Pool threads may run several commands at once, so executors in the list are called
            // concurrently from this path.
            asyncTask.executeOnExecutor(mAsyncExecutor, command);
        }
    }

    public String getGenericErrorMessage() {
        return genericErrorMessage;
    }

    public void setCommandExecutorList(List<CommandExecutor> commandExecutorList) {
        mCommandExecutorList = commandExecutorList;
    }

    public void setGenericErrorMessage(String genericErrorMessage) {
        this.genericErrorMessage = genericErrorMessage;
    }

    public void setSessionChecker(SessionChecker sessionChecker) {
        this.sessionChecker = sessionChecker;
    }

    public static class StaticAsyncTask extends AsyncTask<RESTCommand, Void, Void> {
        private WeakReference<CommandDispatcher> mCommandDispatcherWeakReference;

        public StaticAsyncTask(CommandDispatcher dispatcher) {
            mCommandDispatcherWeakReference = new WeakReference<CommandDispatcher>(dispatcher);
        }

        @Override
        public Void doInBackground(RESTCommand... params) {
            CommandDispatcher dispatcher = mCommandDispatcherWeakReference.get();

            // Executors are tried in list order; one that returns false lets the next try the same
            // command.
            for (int i = 0; i < dispatcher.mCommandExecutorList.size(); i++) {
                CommandExecutor commandExecutor = dispatcher.mCommandExecutorList.get(i);

                // Only the first command passed to executeOnExecutor is processed.
                if (commandExecutor.execute(params[0])) {
                    break;
                }
            }

            return null;
        }
    }
}
