package com.google.android.gms.internal.measurement

/** A value that stops a statement sequence (a return, break or continue). */
open class ControlValue : n_2
