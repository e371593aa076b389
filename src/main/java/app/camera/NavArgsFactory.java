/*
 * Kotlin no-argument function that returns CameraListFragment's argument Bundle each time it is
 * invoked. If the fragment has no arguments yet, it throws IllegalStateException naming the
 * fragment.
 */
package app.camera;

import android.os.Bundle;

import au.gov.pelvedex.velrenix.camera.CameraListFragment;

import kotlin.jvm.functions.Function0;

public final class NavArgsFactory implements Function0 {
    public final CameraListFragment fragment;

    public NavArgsFactory(CameraListFragment cameraListFragment) {
        this.fragment = cameraListFragment;
    }

    @Override
    public final Object invoke() {
        CameraListFragment cameraListFragment = this.fragment;
        Bundle arguments = cameraListFragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + cameraListFragment + " has null arguments");
    }
}
