/*
 * Script values share one interface whose only behaviour, zze, answers null except in the boolean
 * kind e. Strings, numbers, maps, arrays, functions and callables are plain holders. x3_2 is a
 * message that carries a type code and a has/get accessor pair for each field. The companion holds
 * four shared constants, and the typealiases only give other names to n_2, d and t_2.
 */
package com.google.android.gms.internal.measurement

/*
 * The measurement library's script-value model under the decompiler's names, with only the members
 * that app/util3/ViewUtils.kt (objectToEntity, protoToEntity) and app/util5/BackPressedReference.kt
 * (reduceArray, filterArray) call. The library's own classes are obfuscated, so nothing public stands for them. DataRepository
 * names the same model ScriptValue, ScriptArray and ScriptEvaluator.
 */

typealias ScriptValue = n_2
typealias ScriptArray = d
typealias ScriptEvaluator = t_2

/** A script value. */
interface n_2 {
    /** The value as a boolean, where it is one. */
    fun zze(): Boolean? = null

    companion object {
        /** The value of an unset message. */
        @JvmField val b_2: n_2 = object : n_2 {}

        /** The null value. */
        @JvmField val c_2: n_2 = object : n_2 {}

        /** The value of an unset string. */
        @JvmField val i: n_2 = q_2("")

        /** No value. */
        @JvmField val UNDEFINED: n_2 = object : n_2 {}
    }
}

/** A string value. */
class q_2(val value: String) : n_2

/** A number value; null when unset. */
class g_2(val value: Double?) : n_2

/** A boolean value; null when unset. */
class e(val value: Boolean?) : n_2 {
    /**
     * This is the only override of zze, so every other kind reads as not a boolean, and an unset e
     * also yields null.
     */
    override fun zze(): Boolean? = value
}

/** The value that marks a failed evaluation. */
class f : n_2

/** A callable script value (a method). */
interface h_2 : n_2 {
    fun f(scope: app.database.DataRepository, arguments: List<n_2?>): n_2
}

/** A predicate that a script array is filtered with. */
interface m_2 {
    fun f(scope: app.database.DataRepository, arguments: List<n_2?>): n_2
}

/** Evaluates a script value in a scope. */
interface t_2 {
    fun c(scope: app.database.DataRepository, value: n_2): n_2

    fun evaluate(scope: app.database.DataRepository, value: n_2): n_2 = c(scope, value)
}

/** A map value. */
class k_2 : n_2 {
    /**
     * Keys keep insertion order, and c on an existing key replaces the value but leaves the key
     * where it first appeared.
     */
    val values = LinkedHashMap<String, n_2>()

    fun c(key: String, value: n_2) {
        values[key] = value
    }
}

/** An array value, which may have holes. */
class d : n_2 {
    /**
     * A sorted map keeps holes apart from set entries and lets k use lastKey. With indices 0 and 5
     * set, the length is 6 and indices 1 to 4 are holes.
     */
    private val values = java.util.TreeMap<Int, n_2>()

    /** The length: one past the highest index set. */
    fun k(): Int = if (values.isEmpty()) 0 else values.lastKey() + 1

    /**
     * Overwrites any value already at the index; setting index 9 in an empty array makes k()
     * return 10.
     */
    fun m(index: Int, value: n_2) {
        values[index] = value
    }

    /**
     * A hole or an index past the end reads as b_2, not null, so n is the only way to tell an
     * unset slot from one holding b_2.
     */
    fun l(index: Int): n_2 = values[index] ?: n_2.b_2

    /** Whether the index holds a value. */
    fun n(index: Int): Boolean = values.containsKey(index)

    /** The indices that hold values, in order. */
    fun j(): Iterator<Int> = values.keys.iterator()

    fun indexIterator() = j()

    fun valueAt(index: Int) = l(index)
}

/** A function value: a name and its arguments. */
class o_2(val name: String, val arguments: List<n_2>) : n_2

/**
 * A value message: x() is the type code (one more than the kind: 2 string, 3 number, 4 boolean,
 * 5 function), with has/get pairs r/s (string), v/w (number), t/u (boolean), and p/q for a
 * function's arguments and name.
 */
class x3_2(
    private val type: Int,
    private val string: String? = null,
    private val number: Double? = null,
    private val bool: Boolean? = null,
    private val name: String = "",
    private val arguments: List<x3_2> = emptyList(),
) {
    /**
     * An absent field reads as a default (an empty string, 0.0 or false), so check r, v or t
     * before trusting s, w or u.
     */
    fun x(): Int = type
    fun r(): Boolean = string != null
    fun s(): String = string ?: ""
    fun v(): Boolean = number != null
    fun w(): Double = number ?: 0.0
    fun t(): Boolean = bool != null
    fun u(): Boolean = bool ?: false
    fun p(): List<x3_2> = arguments
    fun q(): String = name
}
