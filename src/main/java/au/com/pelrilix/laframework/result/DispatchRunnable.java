/*
 * Runs one of several posted tasks from a single Runnable class. The constructor stores four
 * untyped arguments, and run casts them to the types its branch expects. Callers must pass them in
 * exactly that order and with those types, or run throws ClassCastException. Case 0 delivers a
 * CommandResultProcessor success, case 1 updates a map selection, case 2 schedules a transport
 * event, and any other index writes session metadata files.
 */
package au.com.pelrilix.laframework.result;

import android.util.Log;

import au.com.pelrilix.laframework.command.RESTCommand;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.gov.pelvedex.velrenix.map.LTMapFragment;

import backend.TransportBackend;

import callbacks.CompletionCallback;

import clock.EventClock;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import crashstore.CrashFileStore;
import crashstore.CrashJsonObject;

import encoding.EventEncoder;

import events.EncodedEvent;
import events.TransportEvent;

import executor.TaskExecutor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import app.velrenix.map.IncidentClusterItem;

import com.google.android.gms.maps.model.Marker;

import app.markers.MarkerStyle;

import org.json.JSONObject;

import runtime.TransportRuntime;

import tracking.LocationTracker;

import v4.StreamUtils;

/**
 * Shared runnable; caseIndex selects which task runs with the four stored arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Arguments by branch: for case 0, the processor, RESTCommand, container and
     * BaseCommandResult; for case 1, the fragment, cluster item, camera string and marker style;
     * for case 2, the runtime, event, callback and encoded event; otherwise, the tracker, session
     * id, key map and rollout list.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Read only in run; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int caseIndex;

    public DispatchRunnable(Object obj, Object obj1, Object obj2, Object obj3, int i) {
        caseIndex = i;
        arg0 = obj;
        arg1 = obj1;
        arg2 = obj2;
        arg3 = obj3;
    }

    public final void run() {
        switch (caseIndex) {
            // Default is written first in the switch but still runs only when no case label
            // matches.
            default:
                LocationTracker locationTracker = (LocationTracker)arg0;
                String sessionId = (String)arg1;
                Map map = (Map)arg2;
                List list = (List)arg3;
                CrashFileStore metadataStore = (CrashFileStore)locationTracker.metadataStore;
                // Only the reference is read and the mark is ignored; a null reference skips the
                // user-data file.
                AtomicMarkableReference userIdRef = (AtomicMarkableReference)locationTracker.userId;
                if (userIdRef.getReference() != null) {
                    String userId = (String)userIdRef.getReference();
                    File file = metadataStore.fileStore.getSessionFile(sessionId, "user-data");
                    BufferedWriter writer = null;
                    try {
                        JSONObject jsonObject = new CrashJsonObject();
                        jsonObject.put("userId", userId);
                        String json = jsonObject.toString();
                        // Overwrites the session file with a JSON object holding only userId. A
                        // failed write is logged, and processing goes on to the key and rollout
                        // data.
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CrashFileStore.CHARSET));
                        writer.write(json);
                        writer.flush();
                    } catch (Exception exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", exception);
                    } finally {
                        // Runs whether or not the write succeeded, and is reached with writer
                        // still null if the FileOutputStream failed to open.
                        StreamUtils.closeOrLog(writer, "Failed to close user metadata file.");
                    }
                }
                // An empty map skips the key-data write entirely.
                if (!map.isEmpty()) {
                    metadataStore.writeKeyData(sessionId, map, false);
                }
                if (!list.isEmpty()) {
                    File rolloutsFile = metadataStore.fileStore.getSessionFile(sessionId, "rollouts-state");
                    if (list.isEmpty()) {
                        CrashFileStore.deleteWithReason(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                        return;
                    } else {
                        BufferedWriter rolloutsWriter = null;
                        try {
                            String rolloutsJson = CrashFileStore.serializeRollouts(list);
                            rolloutsWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), CrashFileStore.CHARSET));
                            rolloutsWriter.write(rolloutsJson);
                            rolloutsWriter.flush();
                        } catch (Exception exception2) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", exception2);
                            // A failed rollouts write deletes the file rather than leave it partly
                            // written.
                            CrashFileStore.deleteFile(rolloutsFile);
                        } finally {
                            StreamUtils.closeOrLog(rolloutsWriter, "Failed to close rollouts state file.");
                        }
                    }
                }
                return;

            case 1:
                final LTMapFragment fragment = (LTMapFragment)arg0;
                final IncidentClusterItem clusterItem = (IncidentClusterItem)arg1;
                final String cameraUpdate = (String)arg2;
                final MarkerStyle description = (MarkerStyle)arg3;
                DefaultClusterRenderer defaultClusterRenderer = fragment.clusterRenderer;

                // With no renderer, or no marker rendered for the item, the marker is null, and
                // the presenter is still notified with null.
                Marker clusterMarker = defaultClusterRenderer != null ? defaultClusterRenderer.getMarker(clusterItem) : null;

                if (clusterMarker != null) {
                    // Tags the marker with the cluster item's item field before the presenter
                    // receives it.
                    clusterMarker.setTag(clusterItem.item);
                }

                fragment.getPresenter().onSelectionChanged(description, cameraUpdate, clusterMarker);
                break;

            case 2:
                TransportRuntime transportRuntime = (TransportRuntime)arg0;
                // The event's backendName selects the backend from the runtime's registry.
                String scheduledEvent = ((TransportEvent)arg1).backendName;
                CompletionCallback transportScheduleCallback = (CompletionCallback)arg2;
                EncodedEvent encodedEvent = (EncodedEvent)arg3;
                try {
                    TransportBackend transportBackend = transportRuntime.backendRegistry.getBackend(scheduledEvent);
                    // An unregistered name completes the callback with an IllegalArgumentException
                    // and submits nothing.
                    if (transportBackend == null) {
                        String s = "Transport backend '" + scheduledEvent + "' is not registered";
                        TransportRuntime.logger.warning(s);
                        transportScheduleCallback.onComplete(new IllegalArgumentException(s));
                    } else {
                        encodedEvent = ((EventEncoder) (transportBackend)).encode(encodedEvent);
                        EventClock scheduler = transportRuntime.scheduler;
                        ((TaskExecutor) scheduler).submit(new androidx.transition.a_2(transportRuntime, (TransportEvent)arg1, encodedEvent, 2));
                        // Completion is reported straight after submission, before the submitted
                        // task has run, so a null result here means scheduled, not sent.
                        transportScheduleCallback.onComplete(null);
                    }
                } catch (Exception exception) {
                    TransportRuntime.logger.warning("Error scheduling event " + exception.getMessage());
                    // Any exception from lookup, encoding or submission goes to the callback
                    // instead of propagating out of run.
                    transportScheduleCallback.onComplete(exception);
                }
                break;

            case 0:
                // Posted by CommandResultProcessor.process, so didSucceed runs on that processor's
                // handler thread.
                CommandResultProcessor.invokeProcessCallback((CommandResultProcessor) arg0, (RESTCommand)arg1, (BaseViewModelContainer)arg2, (BaseCommandResult)arg3);
                break;
        }
    }
}
