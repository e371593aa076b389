package com.google.android.gms.internal.measurement

import app.database.DataRepository

/** Evaluates a script value within a scope. */
interface ScriptEvaluator {
    fun evaluate(scope: DataRepository, value: ScriptValue): ScriptValue
}
