/*
 * Collects unrelated helpers that share no state apart from one flag. They cover overflow-checked
 * Int and Long arithmetic and floor division and modulus, and a themed drawable lookup that falls
 * back from AppCompat to ContextCompat or ResourcesCompat. Also included are region filtering of
 * traffic items, a lenient %s formatter, bottom-sheet and navigation helpers, and reduce and
 * filter routines on d. Only getDrawableCompat reads or changes the shared appCompatAvailable
 * flag.
 */
package app.util5

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.database.DataRepository
import app.script.ArgumentChecks
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.bumptech.glide.e
import com.google.android.gms.internal.measurement.d
import com.google.android.gms.internal.measurement.f
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import filter.RegionViewModel
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Once cleared it stays false for the rest of the process, so later getDrawableCompat calls go
 * straight to ResourcesCompat. It is volatile so other threads see the change.
 */
@Volatile
private var appCompatAvailable = true

public inline fun compareLong(x: Long, y: Long): Int = (if (x < y) -1 else (if (x > y) 1 else 0))

/**
 * Gives the floor for a positive divisor: x = -7, y = 2 gives (-6)/2 - 1 = -4, and x = -6, y = 2
 * gives (-5)/2 - 1 = -3.
 */
public inline fun floorDivLong(x: Long, y: Long): Long =
    if (x >= 0) x / y else (x + 1) / y - 1

/**
 * Adding m after the first remainder moves a negative result into 0..m-1 for a positive modulus.
 * For example, x = -7 with modulus 3 gives (-1 + 3) % 3 = 2.
 */
public inline fun floorModLong(modulus: Int, x: Long): Int {
  val m = modulus.toLong()
  return (((x % m) + m) % m).toInt()
}

/**
 * Tries AppCompat with the given theme first. NoClassDefFoundError disables that path for all
 * later calls. IllegalStateException is rethrown when resContext belongs to this app's package,
 * and otherwise answered by ContextCompat. A missing resource, or AppCompat being disabled, ends
 * at ResourcesCompat, which uses the context's own theme when none is given.
 */
fun getDrawableCompat(
    applicationContext: Context,
    resContext: Context,
    @DrawableRes id: Int,
    theme: Resources.Theme?
): Drawable? {
  try {
    if (appCompatAvailable)
      return resContext.getThemedDrawable(id, theme)
  } catch (ex: NoClassDefFoundError) {
    appCompatAvailable = false
  } catch (ex: IllegalStateException) {
    if (applicationContext.packageName == resContext.packageName)
      throw ex
    return ContextCompat.getDrawable(resContext, id)
  } catch (ex: Resources.NotFoundException) {
    // fall through to the ResourcesCompat lookup
  }
  return ResourcesCompat.getDrawable(resContext.resources, id, theme ?: resContext.theme)
}

/**
 * Keeps items whose first road's region exactly matches a selected region name, gathered region by
 * region. It then sorts all of them by midpoint latitude, and because the sort is stable the
 * region order only breaks ties. Items with no roads are dropped, and when no region is selected
 * the result is empty.
 */
fun filterAndSortByRegion(filteredList: List<Item>): List<Item> {
  val newFilteredList: MutableList<Item> = mutableListOf()
  val viewModel = e.f.regionViewModel as RegionViewModel
  val regions: MutableList<String> = mutableListOf()
  if (viewModel.isRegionSydneySelected) {
    regions.add("Sydney")
  }
  if (viewModel.isRegionBlueMountainsSelected) {
    regions.add("Blue Mountains")
  }
  if (viewModel.isRegionCentralCoastSelected) {
    regions.add("Central Coast")
  }
  if (viewModel.isRegionCentralNSWSelected) {
    regions.add("Central NSW")
  }
  if (viewModel.isRegionFarWestNSWSelected) {
    regions.add("Far West NSW")
  }
  if (viewModel.isRegionHunterSelected) {
    regions.add("Hunter")
  }
  if (viewModel.isRegionNewEnglandNorthWestSelected) {
    regions.add("New England North West")
  }
  if (viewModel.isRegionNorthCoastNSWSelected) {
    regions.add("North Coast NSW")
  }
  if (viewModel.isRegionRiverinaSelected) {
    regions.add("Riverina")
  }
  if (viewModel.isRegionSnowyMountainsSelected) {
    regions.add("Snowy Mountains")
  }
  if (viewModel.isRegionSouthCoastSelected) {
    regions.add("South Coast")
  }
  if (viewModel.isRegionSouthernHighlandsSelected) {
    regions.add("Southern Highlands")
  }
  if (viewModel.isRegionTheMurraySelected) {
    regions.add("The Murray")
  }
  for (region in regions) {
    val newRegionList = filteredList.filter {
      it.properties.roads.firstOrNull()?.region == region }
    newFilteredList.addAll(newRegionList)
  }
  return newFilteredList.sortedWith(compareBy{ it.properties.midPointLatitude })
}

/**
 * Each %s takes the next argument's string form in order. A null argument becomes "null", and a
 * toString that throws is logged and replaced by a marker naming the class and the exception.
 * Leftover arguments go in square brackets: pattern "a %s b" with 1 and 2 gives "a 1 b [2]". A
 * null pattern is formatted as the text "null".
 */
fun formatMessage(
    messagePattern: String?,
    vararg args: Any?
): String {
  val placeholderStart = "%s"
  val template = messagePattern.toString()
  // The arguments are replaced in place by their string forms
  @Suppress("UNCHECKED_CAST")
  val strings = args as Array<Any?>
  for (index in strings.indices) {
    val arg = strings[index]
    strings[index] = if (arg == null) {
      "null"
    } else {
      try {
        arg.toString()
      } catch (e: Exception) {
        val clazz: String = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
        Logger.getLogger("com.google.common.base.Strings")
            .log(Level.WARNING, "Exception during lenientFormat for $clazz", e)
        "<" + clazz + " threw " + e.javaClass.name + ">"
      }
    }
  }

  // Estimate capacity based on template size
  val builderCapacity = strings.size * 16 + template.length
  val builder = StringBuilder(builderCapacity)
  var templateStart = 0
  var i = 0
  // Stops at whichever runs out first, arguments or placeholders. The placeholder search restarts
  // two characters past each %s.
  while (i < strings.size) {
    val placeholderStartIndex = template.indexOf(placeholderStart, templateStart)
    if (placeholderStartIndex == -1) {
      // no more valid placeholders
      break
    }
    builder.append(template, templateStart, placeholderStartIndex)
    builder.append(strings[i])
    templateStart = placeholderStartIndex + 2
    i++
  }
  builder.append(template, templateStart, template.length)

  // if we run out of placeholders, append the extra args in square braces
  if (i < strings.size) {
    builder.append(" [")
    builder.append(strings[i++])
    while (i < strings.size) {
      builder.append(", ")
      builder.append(strings[i])
      i++
    }
    builder.append(']')
  }
  return builder.toString()
}

/**
 * With a theme, this wraps the context in a ContextThemeWrapper carrying that theme and its
 * resources' configuration, so themed attributes resolve against it. Without a theme, the context
 * is used as it is.
 */
fun Context.getThemedDrawable(
    @DrawableRes id: Int,
    theme: Resources.Theme?
): Drawable? {
  return AppCompatResources.getDrawable(
      theme?.let {
        ContextThemeWrapper(this, it)
          .apply { applyOverrideConfiguration(it.resources.configuration) }
      } ?: this,
      id
  )
}

/**
 * Steps a BottomSheet down one state: expanded to collapsed, collapsed to hidden.
 * Returns false for any other state.
 */
fun BottomSheetBehavior<*>.toggleBottomSheet(): Boolean {
  when (state) {
    BottomSheetBehavior.STATE_EXPANDED -> {
      state = BottomSheetBehavior.STATE_COLLAPSED
    }
    BottomSheetBehavior.STATE_COLLAPSED -> {
      state = BottomSheetBehavior.STATE_HIDDEN
    }
    else -> {
      return false
    }
  }
  return true
}

fun checkNotNull(value: Any?, name: String) {
  if (value == null) {
    val message = name + " must not be null"
    throw NullPointerException(message)
  }
}

/**
 * Overflow happens exactly when both operands share a sign and the sum has the other sign, which
 * makes both XORs negative. For example, Long.MAX_VALUE + 1 wraps to MIN_VALUE and throws.
 */
public inline fun checkedAdd(x: Long, y: Long): Long {
  val r = x + y
  if (((x xor r) and (y xor r)) < 0) {
    throw ArithmeticException("Addition overflows a long: $x + $y")
  }
  return r
}

/**
 * Calculates the result of multiplying [a] by [this]
 * and raises an exception if overflow occurs.
 */
public inline fun Int.checkedMultiplyInt(a: Long): Long {
  return when (this) {
    0 -> 0L
    -1 -> {
      // Minus one times Long.MIN_VALUE is the only negation that overflows.
      if (a == Long.MIN_VALUE) {
        throw ArithmeticException("Multiplication overflows a long: $a * $this")
      }
      -a
    }
    1 -> a
    else -> {
      val b = this.toLong()
      val result = a * b
      // Dividing back detects wraparound. Here b is never 0, 1 or -1, so the division itself
      // cannot fail or overflow.
      if (result / b != a) {
        throw ArithmeticException("Multiplication overflows a long: $a * $this")
      }
      result
    }
  }
}

public inline fun checkedMultiplyLong(x: Long, y: Long): Long {
  if (y == 1L) return x
  if (x == 1L) return y
  if (x == 0L || y == 0L) return 0
  val r = x * y
  // The divide-back test alone misses MIN_VALUE * -1, because r / y then overflows back to x; the
  // explicit sign cases catch it.
  if (r / y != x || (x == Long.MIN_VALUE && y == -1L) || (y == Long.MIN_VALUE && x == -1L)) {
    throw ArithmeticException("Multiplication overflows a long: $x * $y")
  }
  return r

}

/**
 * An IllegalArgumentException or IllegalStateException from finding the NavController or from
 * navigating is handed to e.b.logException under the tag FragmentExtensions instead of
 * propagating. In that case the call leaves the destination unchanged.
 */
fun Fragment.navigateSafely(directions: NavDirections) {
  try {
    findNavController().navigate(directions)
  } catch (ex: java.lang.IllegalArgumentException) {
    e.b.logException("FragmentExtensions", ex)
  } catch (ex: java.lang.IllegalStateException) {
    e.b.logException("FragmentExtensions", ex)
  }
}

public inline fun checkedDecrement(a: Int): Int {
  val r = a - 1
  // This is true only for Int.MIN_VALUE, the one value whose decrement wraps to MAX_VALUE.
  if ((a xor r) < 0 && (a xor 1) < 0) throw ArithmeticException("Subtraction overflows an int: $a - 1")
  return r
}

public inline fun checkedSubtract(x: Long, y: Long): Long {
  val r = x - y
  // Overflow happens when x and y differ in sign and the result's sign differs from x. For
  // example, Long.MIN_VALUE - 1 wraps to MAX_VALUE and throws.
  if (((x xor r) and (x xor y)) < 0) {
    throw ArithmeticException("Subtraction overflows a long: $x - $y")
  }
  return r
}

/**
 * Returns this value checked for the loss of precision as an [Int] value.
 */
public inline fun Long.checkedToInt(): Int =
    if (this in Int.MIN_VALUE..Int.MAX_VALUE) this.toInt() else throw ArithmeticException("Calculation overflows an int: $this")

/**
 * Reduces d forward or backward with a callback that takes accumulator, value, index and array,
 * after passing the arguments through secondary's c. With one argument, the first index visited
 * seeds the accumulator whether or not n is true there. With two arguments, the converted second
 * argument is the seed. The callback runs only on indexes where n is true.
 */
fun d.reduceArray(
  markerInjector: DataRepository,
  arguments: ArrayList<Any?>,
  forward: Boolean
): n_2? {
  ArgumentChecks.checkMinArgs(arguments, "reduce", 1)
  ArgumentChecks.checkMaxArgs("reduce", 2, arguments)
  // Argument 0 must come out of c as an h_2, otherwise an IllegalArgumentException is thrown.
  val callback = (markerInjector.secondary as t_2).c(markerInjector, arguments[0] as n_2)

  if (callback !is h_2) throw IllegalArgumentException(
    "Callback should be a method"
  )

  var accumulator: n_2?

  if (arguments.size == 2) {
    accumulator = (markerInjector.secondary as t_2).c(markerInjector, arguments[1] as n_2)
    if (accumulator is f) throw IllegalArgumentException(
      "Failed to parse initial value"
    )
  } else {
    accumulator = null
    if (k() == 0) throw IllegalStateException(
      "Empty array with no initial value error"
    )
  }

  val length = k()
  var currentIndex = if (forward) 0 else length - 1
  val lastIndex = if (forward) length - 1 else 0
  val increment = if (true == forward) 1 else -1

  if (accumulator == null) {
    accumulator = l(currentIndex)
    currentIndex += increment
  }

  // Runs until currentIndex passes lastIndex in the direction of travel: forward over length 3
  // visits 0, 1, 2, and backward visits 2, 1, 0. With no seed and length 1, index 0 becomes the
  // result and the callback never runs.
  while ((lastIndex - currentIndex) * increment >= 0) {
    if (n(currentIndex)) {
      val currentValue = l(currentIndex)
      val result = callback.f(
        markerInjector,
        listOf(
          accumulator, currentValue, g_2(currentIndex.toDouble()), this
        )
      )

      // A result of type f aborts the whole reduce instead of becoming the accumulator.
      if (result is f) throw IllegalStateException(
        "Reduce operation failed"
      )

      accumulator = result
    }

    currentIndex += increment
  }

  return accumulator
}

/**
 * Walks the keys from j(), skips indexes where n is false, and stores each predicate result, not
 * the element, at its original index in a new d.
 */
fun d.filterArray(
  markerInjector: DataRepository,
  predicate: m_2,
  predicateMatch: Boolean?,
  contextMatch: Boolean?
): d {
  val newArray = d()
  val keys = j()

  while (keys.hasNext()) {
    val index = keys.next() as Int
    if (!n(index)) continue

    val currentValue = l(index)
    val result =
      predicate.f(markerInjector, listOf(currentValue, g_2(index.toDouble()), this))

    // The first result whose zze() equals predicateMatch ends the walk, and results already stored
    // stay. With contextMatch set, results whose zze() differ from it are left out.
    if (result.zze() == predicateMatch) break
    if (contextMatch != null && result.zze() != contextMatch) continue

    newArray.m(index, result)
  }

  return newArray
}
