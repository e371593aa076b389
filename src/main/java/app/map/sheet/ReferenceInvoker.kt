/*
 * Puts several zero-argument calls behind one function-reference type and picks the call by kind.
 * The calls are back-press handling on a bottom sheet, checks on the current thread, and reads or
 * updates of an IncidentListData selection and its saved ids. The receiver must match the type its
 * kind casts to, or invoke throws ClassCastException.
 */
package app.map.sheet

import android.os.Looper
import backpress.BackPressedReference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import incidents.IncidentListData
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference; [kind] selects the referenced function.
 */
class ReferenceInvoker(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 to 2 all pass the receiver sheet to BackPressedReference.handleBackPress.
        0 -> BackPressedReference.handleBackPress(receiver as BottomSheetBehavior<*>)
        1 -> with(receiver as BottomSheetBehavior<*>) { BackPressedReference.handleBackPress(this) }
        2 -> BackPressedReference.handleBackPress(receiver as BottomSheetBehavior<*>)
        // Kinds 3 and 4 test the current thread's name prefix; kind 5 is true whenever the caller
        // is off the main thread.
        3 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
        4 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
        5 -> !Looper.getMainLooper().isCurrentThread
        6 -> (receiver as IncidentListData).selectedIds
        7 -> with(receiver as IncidentListData) { BackPressedReference.copySelection(selectedIds) }
        else -> with(receiver as IncidentListData) {
            val savedIds = com.bumptech.glide.e.f.preferences.savedIds
            // Each saved id maps to its matching item, or to null, in the saved order.
            val churnedItems = savedIds.map { id -> items.find { id == it.id } }
            // With no items loaded nothing is removed, so an empty list leaves every saved id in
            // place.
            if (items.isNotEmpty()) {
                // Drop saved ids that no longer match an item
                for (id in savedIds - churnedItems.map { it?.id ?: "" }.toSet()) {
                    com.bumptech.glide.e.f.removeSavedId(id)
                }
            }
            l6.d.R(churnedItems.filterNotNull())
        }
    }
}
