package com.google.android.gms.internal.measurement

/** An array value of the measurement script model. */
class ScriptArray(private val values: List<ScriptValue> = emptyList()) : ScriptValue() {
    fun indexIterator(): Iterator<Any> = values.indices.iterator()

    fun valueAt(index: Int): ScriptValue = values[index]
}
