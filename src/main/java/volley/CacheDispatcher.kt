/*
 * quit is volatile, so a stop request set on another thread is visible to the dispatcher thread.
 */
package volley

/** The thread that serves requests from the cache; quit asks it to stop. */
class CacheDispatcher : Thread() {
    @Volatile
    var quit = false
}
