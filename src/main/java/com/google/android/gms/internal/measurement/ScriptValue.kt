package com.google.android.gms.internal.measurement

/** A value of the measurement script model; UNDEFINED stands for no value. */
open class ScriptValue {
    companion object {
        @JvmField
        val UNDEFINED = ScriptValue()
    }
}
