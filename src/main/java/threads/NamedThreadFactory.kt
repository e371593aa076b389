/*
 * Every thread this factory creates gets the same name; no counter tells the threads apart.
 */
package threads

import java.util.concurrent.ThreadFactory

/** Makes threads with a given name. */
class NamedThreadFactory(val name: String) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r, name)
}
