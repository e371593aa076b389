package app.buffers

/*
 * The standard library's ring buffer (internal there), under the name that the copied
 * app/util5/ArrayIterator.kt imports, with only the members it reads.
 */

/** A fixed buffer of elements, of which the first count are in use. */
class RingBuffer(val elements: Array<Any?>, val count: Int)
