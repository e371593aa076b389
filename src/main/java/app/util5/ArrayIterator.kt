/*
 * Iterates read-only over one of several sources, chosen by an integer kind. Kinds 0 to 3 are
 * byte, int, long and short arrays, yielded as unsigned values, and can only be set through the
 * two-argument constructor. Kind 4 is an object array, kind 5 a list, and any other kind a
 * RingBuffer. Array and list kinds count the index up from 0; the ring kind starts the index at
 * the buffer's count and counts it down.
 */
package app.util5

import app.buffers.RingBuffer
import java.util.NoSuchElementException

/**
 * Read-only iterator over an array, a list or a [RingBuffer]; the kind passed in selects the source type.
 */
open class ArrayIterator : Iterator<Any?> {
  /**
   * Fixed at construction and checked on every hasNext and next call, so the source must really be
   * of the matching type or a cast fails.
   */
  private val kind: Int
  private val source: Any
  private var index = 0

  constructor(array: Array<Any?>) : this(array, 4)
  /**
   * Starting at count makes hasNext true exactly count times for the ring branch.
   */
  constructor(ring: RingBuffer) : this(ring, 6) {
    index = ring.count
  }

  constructor(rawSource: Any, kind: Int) : super() {
    this.kind = kind
    this.source = rawSource
  }

  override fun hasNext(): Boolean {
    return when (kind) {
      0 -> index < (source as ByteArray).size
      1 -> index < (source as IntArray).size
      2 -> index < (source as LongArray).size
      3 -> index < (source as ShortArray).size
      4 -> index < (source as Array<*>).size
      5 -> index < (source as List<*>).size
      else -> index > 0
    }
  }

  override fun next(): Any? = when (kind) {
    0 -> plainNext((source as ByteArray))
    1 -> plainNext((source as IntArray))
    2 -> plainNext((source as LongArray))
    3 -> plainNext((source as ShortArray))
    // On overrun the index is stepped back, so repeated calls keep throwing NoSuchElementException
    // rather than drifting further past the end.
    4 -> try {
      (source as Array<*>)[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      index--
      throw NoSuchElementException(e.message)
    }
    5 -> if (!hasNext()) throw NoSuchElementException() else (source as List<*>)[index++]
    else -> {
      // walks the buffer from its first element while the index counts down
      val ring = source as RingBuffer
      // With count 3 the index goes 3, 2, 1, giving positions 0, 1, 2 in buffer order.
      val position = ring.count - index--
      ring.elements[position]
    }
  }

  private fun plainNext(array: IntArray): UInt = if (index < array.size) array[index++].toUInt() else throw NoSuchElementException(index.toString())

  private fun plainNext(array: LongArray): ULong = if (index < array.size) array[index++].toULong() else throw NoSuchElementException(index.toString())
  private fun plainNext(array: ShortArray): UShort = if (index < array.size) array[index++].toUShort() else throw NoSuchElementException(index.toString())
  private fun plainNext(array: ByteArray): UByte = if (index < array.size) array[index++].toUByte() else throw NoSuchElementException(index.toString())
}
