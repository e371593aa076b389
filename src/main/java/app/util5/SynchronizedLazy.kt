/*
 * Computes a value once on first read, using double-checked locking. The volatile field gives a
 * fast path without the lock, and the synchronized block checks again so only one thread runs the
 * initializer. The initializer is then dropped, which releases whatever it captured.
 */
package app.util5

import java.io.Serializable

/**
 * A private sentinel, so a computed null is still cached as a real value.
 */
private data object UninitializedValue

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
  private var initializer: (() -> T)? = initializer

  @Volatile
  private var _value: Any? = UninitializedValue
  private val lock = this

  override val value: T
    get() {
      val value = _value
      if (value !== UninitializedValue) { @Suppress("UNCHECKED_CAST") return value as T }

      return synchronized(lock) {
        val value2 = _value
        if (value2 !== UninitializedValue) {
          @Suppress("UNCHECKED_CAST")
          value2 as T
        } else {
          // If the initializer throws, _value stays unset and the next read tries again.
          val typedValue = initializer!!()
          _value = typedValue
          initializer = null
          typedValue
        }
      }
    }

  override fun isInitialized() = _value !== UninitializedValue
  override fun toString() = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
