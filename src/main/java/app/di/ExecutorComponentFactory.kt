/*
 * Wraps one of four qualified Executor components, taken from a Firebase ComponentContainer, in an
 * ExecutorDispatcher. The integer kind fixed at construction picks the qualifier, and the four
 * shared companion instances cover kinds 0 to 3. Any kind other than 0, 1 or 2 falls through to
 * the UiThread executor.
 */
package app.di

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import app.dispatch.ExecutorDispatcher
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import java.util.concurrent.Executor

class ExecutorComponentFactory(private val kind: Int) : ComponentFactory<Any> {

  companion object {
    /**
     * Kind 0 selects Background, 1 selects Lightweight, 2 selects Blocking and 3 reaches the
     * UiThread branch through else.
     */
    val executorFactoryA = ExecutorComponentFactory(0)
    val executorFactoryB = ExecutorComponentFactory(1)
    val executorFactoryC = ExecutorComponentFactory(2)
    val executorFactoryD = ExecutorComponentFactory(3)
  }

  override fun create(g: ComponentContainer): Any {
    return when (kind) {
      0 -> ExecutorDispatcher(
          g.get(Qualified(Background::class.java, Executor::class.java)) as Executor
      )

      1 -> ExecutorDispatcher(
          g.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
      )

      2 -> ExecutorDispatcher(
          g.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
      )

      else -> ExecutorDispatcher(
          g.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
      )
    }
  }
}
