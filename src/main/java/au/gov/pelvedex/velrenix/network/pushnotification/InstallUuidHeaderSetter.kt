/*
 * Adds one custom header to a RESTCommand; set has to be called before the command is sent for the
 * header to go with it.
 */
package au.gov.pelvedex.velrenix.network.pushnotification

import au.com.pelrilix.laframework.command.RESTCommand

/**
 * Puts this install's UUID (the push service's token) into a request header, so the alerts
 * servers can tell which install a request comes from.
 */
object InstallUuidHeaderSetter {
    const val HEADER_INSTALL_ID = "x-install-id"

    fun set(command: RESTCommand, installUUID: String) {
        command.addCustomHeader(HEADER_INSTALL_ID, installUUID)
    }
}
