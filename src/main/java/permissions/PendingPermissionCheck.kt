/*
 * A fun interface, so LocationTracker passes its checks as lambdas.
 */
package permissions

/** Run by MainActivity when the answer to a location-permission request comes back. */
fun interface PendingPermissionCheck {
    fun onPermissionResult()
}
