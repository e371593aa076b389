/*
 * A no-argument function object that branches on kind. It has only an else branch, so every kind
 * returns without effect.
 */
package androidx.navigation

/**
 * App code parked in a library package by the decompiler: a no-argument action (capture, kind).
 * BaseActivity names it as the type of navController and of onBackPressedListener. Kind 12 is
 * made by app.camera.CameraListListener and kind 17 by DispatchingClickListener (the create-trip
 * view's back action); the owners of those call sites add their branches here.
 */
class a_2(@JvmField val capture: Any?, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> Unit
        }
    }
}
