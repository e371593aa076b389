/*
 * Dispatcher chain link; returning true stops later executors handling the command.
 */
package au.com.pelrilix.laframework.command;

public interface CommandExecutor {
    boolean execute(RESTCommand command);
}
