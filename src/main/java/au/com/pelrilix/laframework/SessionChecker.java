/*
 * Hook the dispatcher consults; a true result stops the command from being run.
 */
package au.com.pelrilix.laframework;

import au.com.pelrilix.laframework.command.RESTCommand;

public interface SessionChecker {
    boolean checkSessionExpired(RESTCommand command);
}
