/*
 * Defines small holder types and fixed objects. Each FlagSupplierHolder wraps a FlagSupplier, and
 * its get passes straight through to the object that supplier was built with. Each FlagValue
 * returns the value it was constructed with. All fields are vals set when their object is first
 * used, so every read returns the same result.
 */
package com.google.android.gms.internal.measurement

/*
 * Measurement flag holders read by IncidentFilters.zza(): each X.p.o.o is a flags object, read for
 * its side effect, and each Z.a.b() is a flag's value. Nothing here reaches a server; every flag
 * has its default.
 */

/** Supplies one flags object. */
class FlagSupplier(@JvmField val o: Any?) {
    fun get(): Any? = o
}

/** Holds the supplier of a flags object. */
class FlagSupplierHolder(@JvmField val o: FlagSupplier) {
    /**
     * Delegates to the supplier, so holder.get() and holder.o.get() give the same object.
     */
    fun get(): Any? = o.get()
}

/** One flag and its default value. */
class FlagValue(private val value: Any?) {
    /**
     * Returns Any?, so each reader must cast to the flag's type, and a wrong cast fails at run
     * time.
     */
    fun b(): Any? = value
}

class p7_2
/**
 * The supplier holds one p7_2 instance, created when o7_2 is first used.
 */
object o7_2 { @JvmField val p = FlagSupplierHolder(FlagSupplier(p7_2())) }
object q7_2 { @JvmField val a = FlagValue(false); @JvmField val b = FlagValue(false) }

class v7_2
object u7_2 { @JvmField val p = FlagSupplierHolder(FlagSupplier(v7_2())) }
object w7_2 { @JvmField val a = FlagValue(false) }

class e8_2
object d8_2 { @JvmField val p = FlagSupplierHolder(FlagSupplier(e8_2())) }
object f8_2 { @JvmField val a = FlagValue(false) }

class h8_2
object g8_2 { @JvmField val p = FlagSupplierHolder(FlagSupplier(h8_2())) }
object i8_2 { @JvmField val a = FlagValue(false) }

/**
 * This supplier, like the one in v8_2, holds null, so get returns null.
 */
object i7_2 { @JvmField val p = FlagSupplierHolder(FlagSupplier(null)) }
/**
 * b holds a Long and e a String, both reached through b() as Any?.
 */
object k7_2 { @JvmField val b = FlagValue(0L); @JvmField val e = FlagValue("") }

object v8_2 { @JvmField val p = FlagSupplierHolder(FlagSupplier(null)) }
object x8_2 { @JvmField val c = FlagValue(false) }

class r9
object q9 { @JvmField val p = FlagSupplierHolder(FlagSupplier(r9())) }
object s9 { @JvmField val a = FlagValue(false) }

class f9
object e9 { @JvmField val p = FlagSupplierHolder(FlagSupplier(f9())) }
object g9 { @JvmField val a = FlagValue(false) }
