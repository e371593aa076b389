/*
 * Plays one of six unrelated roles chosen by kind, with the same fields read differently in each.
 * Kind 0 edits one DiskCache Entry and records which of its values were written. Kind 1 builds a
 * linked list of named values and prints it as name{a=1, b=2}. Kind 3 reads and caches the
 * messaging auto-init setting, kind 4 caches a single preference string, and kind 5 records
 * changes in a key-value map and queues at most one pending write task. Kind 2 only wires a
 * monitor, a listener and a callback together. Callers must use only the methods that fit the kind
 * they built.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import binding.FragmentBindingDelegate;
import common.Checks;
import connectivity.ConnectivityMonitor;
import app.di.FirebaseComponents;
import dispatch.EventDispatcher;
import events.EventSubscriber;
import helpers.StringEntry;
import keys.KeyValueMap;
import location.LocationTracker;
import measurement.PreferenceStore;
import network.ConnectivityCallback;
import status.NetworkStatusListener;
import app.ui.ConfigurableCallback;
import workers.WorkerPool;

public final class Editor {
    // Selects which of the roles below this instance plays; each constructor sets its own.
    public final int kind;
    /**
     * The cache, messaging instance, preference store or tracker for its kind; in kind 1 it is the
     * current tail node of the list.
     */
    public Object owner;
    public final Object key;
    /**
     * Per kind: written-value flags (0), list head (1), monitor (2), cached Boolean (3), cached
     * string (4), or an AtomicReference to the pending task (5).
     */
    public Object value;
    /**
     * Means omit nulls in kind 1, already initialized in kind 3, already loaded in kind 4, and the
     * min flag in kind 5.
     */
    public boolean flag;


    public Editor(DiskCache cache, Entry entry) {
        kind = 0;
        owner = cache;
        key = entry;
        // Entries already readable need no flags; a new entry gets one flag for each of the
        // cache's values.
        value = entry.readable ? null : new boolean[cache.valueCount];
    }

    public Editor(FirebaseMessaging messaging, EventSubscriber key) {
        kind = 3;
        owner = messaging;
        this.key = key;
    }

    public Editor(ConnectivityMonitor monitor, NetworkStatusListener listener) {
        kind = 2;
        owner = new ConnectivityCallback(this, 1);
        value = monitor;
        key = listener;
    }

    public Editor(PreferenceStore store, String k) {
        kind = 4;
        owner = store;
        // An empty preference key is rejected here, before any read or write.
        Checks.checkNotEmpty(k);
        key = k;
    }

    public Editor(LocationTracker tracker, boolean min) {
        kind = 5;
        owner = tracker;
        value = new AtomicReference(null);
        flag = min;
        // The map starts with capacity 8192 when min is true and 1024 otherwise.
        int i = min ? 8192 : 1024;
        KeyValueMap map = new KeyValueMap(i);
        // The mark starts false and is set to true once the map has a change.
        key = new AtomicMarkableReference(map, false);
    }

    @Override
    public String toString() {
        switch (kind) {
        case 1:
            boolean omitNulls = flag;
            StringBuilder sb = new StringBuilder(32);
            sb.append((String) key);
            sb.append('{');
            // Value holds the head node, which carries no data, so printing starts from its
            // successor.
            FragmentBindingDelegate holder = ((FragmentBindingDelegate) ((FragmentBindingDelegate) value).next);
            String separator = "";
            while (holder != null) {
                Object entryValue = holder.value;
                // Null values are skipped only when omitNulls is set and the node is not a
                // StringEntry, so values added through putString, putLong or putBoolean always
                // print.
                if (!(holder instanceof StringEntry) && entryValue == null && omitNulls) {
                    holder = (FragmentBindingDelegate) holder.next;
                } else {
                    sb.append(separator);
                    Object name = holder.name;
                    if (name != null) {
                        sb.append((String) name);
                        sb.append('=');
                    }
                    if (entryValue == null || !entryValue.getClass().isArray()) {
                        sb.append(entryValue);
                    } else {
                        // Wrapping the array in a one-element array and cutting the outer brackets
                        // prints its contents; for int[]{1, 2}, "[[1, 2]]" becomes "[1, 2]".
                        String deepToString = Arrays.deepToString(new Object[]{entryValue});
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    }
                    // The separator stays empty until the first entry is printed, so no leading
                    // comma appears; Editor("Foo") with addObject(3, "a") prints Foo{a=3}.
                    separator = ", ";
                    holder = (FragmentBindingDelegate) holder.next;
                }
            }
            sb.append('}');
            return sb.toString();
        default:
            return super.toString();
        }
    }

    /**
     * Ends the edit as a failure by passing false to completeEdit.
     */
    public void abort() throws IOException {
        DiskCache.completeEdit((DiskCache) owner, this, false);
    }

    public File getFile() {
        File file;
        synchronized ((DiskCache) owner) {
            Entry entry = (Entry) key;
            // Only the entry's current editor may get a file; an editor that is stale or was
            // replaced throws here.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // For an entry that is not yet readable, value 0 is marked as written, so the edit's
            // completion can tell it was written.
            if (!entry.readable) {
                ((boolean[]) value)[0] = true;
            }
            // Always returns the dirty file of index 0, named key.0.tmp, and makes the cache
            // directory first in case it is missing.
            file = entry.dirtyFiles[0];
            ((DiskCache) owner).directory.mkdirs();
        }
        return file;
    }

    public synchronized void initialize() {
        // Runs its body once, since flag is set at the end and never cleared.
        if (flag) {
            return;
        }
        value = readAutoInitValue();
        // Only when neither preferences nor manifest give a setting is a handler subscribed to the
        // dispatcher's event type.
        if (value == null) {
            ConfigurableCallback handler = new ConfigurableCallback(7);
            ((EventDispatcher) (EventSubscriber) key)
                .subscribe(((EventDispatcher) (EventSubscriber) key).eventType, handler);
        }
        flag = true;
    }

    /**
     * An explicit setting wins; otherwise the app's data-collection default decides.
     */
    public synchronized boolean isAutoInitEnabled() {
        initialize();
        Boolean bool = (Boolean) value;
        if (bool != null) {
            return bool.booleanValue();
        }
        return ((FirebaseMessaging)owner).a.isDataCollectionDefaultEnabled();
    }

    /**
     * Reads the auto-init setting from preferences, then from the manifest metadata.
     * Returns null if neither sets it.
     */
    public Boolean readAutoInitValue() {
        FirebaseComponents app = ((FirebaseMessaging)owner).a;
        app.checkNotDeleted();
        Context context = app.applicationContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        // A stored preference takes precedence over manifest metadata.
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // The flag 128 is PackageManager.GET_META_DATA, needed for metaData to be filled
                // in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled"))) {
                    return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    public boolean tryAdd(String publisherId1, String adUnitId) {
        synchronized (this) {
            // When update reports no change, nothing is marked and no task is scheduled.
            if (!((KeyValueMap) ((AtomicMarkableReference) key).getReference()).update(publisherId1, adUnitId)) {
                return false;
            }
            AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) key;
            KeyValueMap map = (KeyValueMap) atomicMarkableReference.getReference();
            // Marks the map as changed while keeping the same map instance.
            atomicMarkableReference.set(map, true);
        }
        androidx.constraintlayout.helper.widget.a_2 task = new androidx.constraintlayout.helper.widget.a_2(this, 12);
        // Installs the new task only if no task is pending; if one already is, it returns true
        // without queuing another, and otherwise retries and then submits the task to the
        // disk-writer executor.
        while (!((AtomicReference) value).compareAndSet(null, task)) {
            if (((AtomicReference) value).get() != null) {
                return true;
            }
        }
        ((WorkerPool) ((LocationTracker) owner).workers).diskWriter.submit(task);
        return true;
    }

    /**
     * Reads preferences at most once; a missing key caches null, and flag keeps it from being read
     * again.
     */
    public String getString() {
        if (!flag) {
            flag = true;
            value = ((PreferenceStore)owner).getPreferences().getString((String) key, null);
        }
        return (String) value;
    }

    /**
     * The write goes through apply and value is updated too, but flag is left unset, so a first
     * getString still reads preferences.
     */
    public void setString(String newValue) {
        android.content.SharedPreferences.Editor edit = ((PreferenceStore)owner).getPreferences().edit();
        edit.putString((String) key, newValue);
        edit.apply();
        this.value = newValue;
    }

    /**
     * A head node with no data is shared by owner and value, so value keeps the head while owner
     * moves to each newly added tail.
     */
    public Editor(String nodeName) {
        kind = 1;
        owner = new FragmentBindingDelegate(5, false);
        value = owner;
        flag = false;
        key = nodeName;
    }

    /**
     * Appends a plain node, whose null value may be skipped when flag is set.
     */
    public void addObject(Object obj, String nodeName) {
        FragmentBindingDelegate holder = new FragmentBindingDelegate(5, false);
        ((FragmentBindingDelegate)owner).next = holder;
        this.owner = holder;
        holder.value = obj;
        holder.name = nodeName;
    }


    /**
     * Stored as text in a StringEntry, so it always prints.
     */
    public void putLong(String name, long number) {
        putString(name, String.valueOf(number));
    }

    public void putBoolean(String name, boolean enabled) {
        putString(name, String.valueOf(enabled));
    }

    /**
     * StringEntry nodes print even when data is null, for example b=null.
     */
    public void putString(String nodeName, String data) {
        FragmentBindingDelegate entry = new StringEntry(5, false);
        ((FragmentBindingDelegate)owner).next = entry;
        this.owner = entry;
        entry.value = data;
        entry.name = nodeName;
    }
}
