package routes

import bindings.FragmentBindingDelegate
import clock.EventClock
import store.EventStore
import java.util.concurrent.Executor

/** The event uploader's work scheduler, built from its executor, store, delegate and clock. */
class LLRouteAPIRequest(
    val executor: Executor,
    val eventStore: EventStore,
    val delegate: FragmentBindingDelegate,
    val clock: EventClock,
    val kind: Int
)
