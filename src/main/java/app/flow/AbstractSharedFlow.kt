package app.flow

import kotlin.coroutines.resume

abstract class AbstractSharedFlow<S : Slot> {
    /**
     * Slots of the collectors.
     */
    private var slots: Array<S?>? = null // allocated when needed

    /**
     * Number of allocated (active) slots.
     */
    private var nCollectors = 0

    /**
     * Index to start searching for a free slot from
     */
    private var nextIndex = 0

    fun allocateSlot(): S {
        // All slot bookkeeping happens under this object's lock.
        synchronized(this) {

        // Allocate slot
        val slots = slots.let {
            when {
                it == null -> {
                    // Initialize slots
                    createSlotArray().also { array ->
                        this.slots = array
                    }
                }
                // A full array doubles, from 2 slots to 4 for example, and keeps existing slots at
                // their indices.
                nCollectors >= it.size -> {
                    // Grow slots if needed
                    (it.copyOf(2 * it.size)).also { it1 ->
                        this.slots = it1
                    }
                }
                else -> it
            }
        }
        var index = nextIndex
        var slot: S
        // Scans circularly from nextIndex, creating missing slots, until one slot's allocateLocked
        // accepts it.
        while (true) {
            if (slots[index] == null) {
                slot = createSlot()
                slots[index] = slot
            } else {
                slot = slots[index]!!
            }
            index++
            if (index >= slots.size) index = 0
            if (slot.allocateLocked(this)) break // break when found and allocated free slot
        }
        // The next search starts just past the slot taken.
        nextIndex = index
        nCollectors++
        return slot
    }
    }

    fun freeSlot(slot: S) {
        // Release slot
        val continuations = synchronized(this) {
            nCollectors--
            if (nCollectors == 0) nextIndex = 0
            slot.freeLocked(this) // returns array of continuations to resume
        }
        continuations.forEach { it?.resume(Unit) } // outside of the lock
    }

    protected abstract fun createSlotArray(): Array<S?>
    protected abstract fun createSlot(): S
}
