package app.di

import app.components.ComponentFactory
import app.components.Qualified
import app.database.AreaDao
import app.dispatch.ExecutorDispatcher
import app.qualifiers.Background
import app.qualifiers.Blocking
import app.qualifiers.Lightweight
import app.qualifiers.UiThread
import java.util.concurrent.Executor

/**
 * kind selects the executor qualifier: 0 is Background, 1 is Lightweight, 2 is Blocking, and any
 * other value is UiThread.
 */
class ExecutorComponentFactory(private val kind: Int) : ComponentFactory {

  companion object {
    val executorFactoryA = ExecutorComponentFactory(0)
    val executorFactoryB = ExecutorComponentFactory(1)
    val executorFactoryC = ExecutorComponentFactory(2)
    val executorFactoryD = ExecutorComponentFactory(3)
  }

  /**
   * Each call wraps the looked-up Executor in a new ExecutorDispatcher. The cast throws if the
   * lookup returns anything else.
   */
  override fun create(g: AreaDao): Any {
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
