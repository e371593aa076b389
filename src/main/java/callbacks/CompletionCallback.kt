/*
 * A fun interface, so a Kotlin lambda that takes the nullable error can stand in for it.
 */
package callbacks

/** Told when an event has been scheduled, with the error or null. */
fun interface CompletionCallback {
    fun onComplete(error: Exception?)
}
