/*
 * Packs four captured values and a selector o into one function object whose invoke dispatches on
 * o. Selector 0 hands the captures and the argument to NavControllerImpl.a and returns its result.
 * Any other selector treats the argument as MutablePreferences and records value in a recent-value
 * store, then returns null. A repeat of the last value is only re-filed under stringSetKey, while
 * a new value is added to that set, raises the count by one and becomes the last value.
 */
package androidx.navigation.internal

import android.os.Bundle
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import history.RecentValueStore
import kotlin.jvm.internal.Ref
import prefs.CameraSaveListener

/**
 * The casts in each branch fix which captures a selector needs, so p, q, r and s must match that
 * order and type or invoke fails with ClassCastException.
 */
class b(@JvmField val p: Any?, @JvmField val q: Any?, @JvmField val r: Any?, @JvmField val s: Any?, @JvmField val o: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (o) {
            0 -> return NavControllerImpl.a(p as Ref.BooleanRef, q as NavControllerImpl, r as NavDestination, s as Bundle, p1 as NavBackStackEntry)

            else /* 1 */ -> {
                val mutablePreferences = p1 as MutablePreferences
                val store = p as RecentValueStore
                val value = q as String
                val keyName = r as String
                val stringSetKey = s as Preferences.Key<Set<String>>

                val lastValue = CameraSaveListener.getOrDefault(mutablePreferences, RecentValueStore.lastValueKey, "") as String
                if (lastValue == value) {
                    // Nothing changes when findKey returns null or the same key name, so repeating
                    // the last value leaves the count as it is.
                    val existingKey = store.findKey(mutablePreferences, value)
                    if (existingKey != null && existingKey.name != keyName) {
                        synchronized(store) {
                            store.removeValue(mutablePreferences, value)
                            // The stored set is copied into a new HashSet, changed and written
                            // back; a missing key starts from an empty set.
                            val mutableSet = HashSet(CameraSaveListener.getOrDefault(mutablePreferences, stringSetKey, HashSet<String>()) as Collection<String>)
                            mutableSet.add(value)
                            mutablePreferences.set(stringSetKey, mutableSet)
                        }
                    }
                } else {
                    val preferenceKey = RecentValueStore.countKey
                    var longValue = (CameraSaveListener.getOrDefault(mutablePreferences, preferenceKey, 0L) as Long)
                    // On reaching 30 entries, the smallest stored value is dropped first
                    if (longValue + 1 == 30L) {
                        synchronized(store) {
                            val currentCount = CameraSaveListener.getOrDefault(mutablePreferences, preferenceKey, 0L) as Long
                            var firstKeyName = ""
                            var firstValueSet: Set<String>? = null
                            var firstValueInSet: String? = null
                            val allEntries = mutablePreferences.asMap().entries
                            // Every Set-valued preference is scanned, not only stringSetKey,
                            // keeping the smallest string by compareTo with its set and key name;
                            // with sets {b, d} and {c}, b is chosen.
                            for ((key, entryValue) in allEntries) {
                                if (entryValue is Set<*>) {
                                    val valueSet = entryValue as Set<String>
                                    for (currentValue in valueSet) {
                                        if (firstValueInSet == null || firstValueInSet.compareTo(currentValue) > 0) {
                                            firstValueInSet = currentValue
                                            firstValueSet = valueSet
                                            firstKeyName = key.name
                                        }
                                    }
                                }
                            }

                            if (firstValueSet == null) {
                                firstValueSet = HashSet()
                            }

                            val mutableSet = HashSet(firstValueSet)
                            firstValueInSet?.let { mutableSet.remove(it) }

                            mutablePreferences.set(
                                PreferencesKeys.stringSetKey(firstKeyName),
                                mutableSet
                            )
                            // Example: a stored count of 29 makes 29 + 1 reach 30, one string is
                            // evicted, the count drops to 28 and the write at the end stores 29
                            // again.
                            longValue = currentCount - 1L
                            mutablePreferences.set(preferenceKey, longValue)
                        }
                    }

                    val setKey2 = HashSet(CameraSaveListener.getOrDefault(mutablePreferences, stringSetKey, HashSet<String>()) as Collection<String>)
                    setKey2.add(value)
                    mutablePreferences.set(stringSetKey, setKey2)
                    // Value is now the last value, so a second call with the same value takes the
                    // first branch.
                    mutablePreferences.set(RecentValueStore.countKey, longValue + 1)
                    mutablePreferences.set(RecentValueStore.lastValueKey, value)
                }

                return null
            }
        }
    }
}
