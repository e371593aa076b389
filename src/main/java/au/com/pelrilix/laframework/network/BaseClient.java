/*
 * Abstract root for network clients, adding nothing to the CommandExecutor contract.
 */
package au.com.pelrilix.laframework.network;

import au.com.pelrilix.laframework.command.CommandExecutor;

public abstract class BaseClient implements CommandExecutor {
}
