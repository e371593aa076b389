/*
 * Fans lifecycle start, stop and destroy events out to a set of targets held as weak keys, so a
 * target no longer referenced elsewhere can drop out of the set on its own.
 */
package app.target;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

/**
 * Holds weakly referenced Targets and forwards lifecycle events to them.
 */
public final class TargetTracker implements LifecycleListener {
  public final Set<Target<?>> targets =
       Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  @Override
  public void onStart() {
    // Looping over a snapshot lets a target's callback add or remove targets without breaking the
    // loop.
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStop();
    }
  }

  @Override
  public void onDestroy() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onDestroy();
    }
  }
}
