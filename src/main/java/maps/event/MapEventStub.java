/*
 * Wraps one of seven map event listeners in a binder stub so that a remote map service can call
 * back into it. Each constructor registers the listener under a named callback interface
 * descriptor and fixes a kind code. onTransact then switches on that code, reads any delegate
 * binder sent with the call, wraps it in a local model object and hands it to the listener. Only
 * transaction code 1 is handled for every kind. Where the listener returns a value, it is written
 * to the reply after the no-exception marker.
 */
package maps.event;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import androidx.constraintlayout.core.state.a_2;

import au.com.pelrilix.laframework.util.system.ScreenUtil;

import binder.BinderStub;

import camera.CameraUpdates;

import com.google.maps.android.collections.CircleManager;
import com.google.maps.android.collections.GroundOverlayManager;

import delegate.CircleDelegate;
import delegate.GroundOverlayDelegate;
import delegate.GroundOverlayProxy;
import delegate.MarkerDelegate;
import delegate.MarkerDelegateStub;
import delegate.ParcelHelper;
import delegate.PolygonDelegate;
import delegate.PolygonProxy;
import delegate.PolylineDelegate;
import delegate.PolylineProxy;
import delegate.RemoteService;

import app.velrenix.map.CameraIdleListener;

import model.ClusterMarker;
import model.GroundOverlay;
import model.MapPolygon;
import model.MapPolyline;
import model.RemoteServiceHolder;

import app.traffic.map.MapOverlays;

/**
 * Every constructor passes BinderStub a callback interface descriptor and the same integer, 3.
 */
public final class MapEventStub extends BinderStub {
    // Selects which kind of listener the target is and how a call is dispatched to it.
    public final int kind;
    /**
     * Stored as Object and cast back in onTransact by kind; each cast is valid only because each
     * constructor pairs its own parameter type with its own kind value.
     */
    public final Object target;

    public MapEventStub(OnMarkerClickListener target) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        kind = 0;
        this.target = target;
    }

    /**
     * Kind 1 stores the a_2 object, whose p field the handler later casts to MapOverlays.
     */
    public MapEventStub(a_2 localResult) {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 3);
        kind = 1;
        this.target = localResult;
}

    public MapEventStub(GroundOverlayManager target) {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 3);
        kind = 2;
        this.target = target;
    }

    public MapEventStub(CircleManager target) {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener", 3);
        kind = 3;
        this.target = target;
    }

    public MapEventStub(OnPolygonClickListener target) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 3);
        kind = 4;
        this.target = target;
    }

    public MapEventStub(OnPolylineClickListener target) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 3);
        kind = 5;
        this.target = target;
    }

    public MapEventStub(CameraIdleListener target) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3);
        kind = 6;
        this.target = target;
    }

    /**
     * Returns true when the call was handled and false for any transaction code other than 1,
     * under every kind.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Starts true and is set false only on the unmatched-code path of each case.
        boolean result = true;
        switch(kind){
            case 0: {
                if (code == 1) {
                    // The incoming binder is turned into a marker delegate and wrapped in a
                    // ClusterMarker before the listener sees it.
                    MarkerDelegate marker = MarkerDelegateStub.asInterface(data.readStrongBinder());
                    ParcelHelper.enforceInterface(data);
                    boolean is = ((OnMarkerClickListener) target).onMarkerClick(new ClusterMarker(marker));
                    reply.writeNoException();
                    // The listener's boolean goes back as an int, so a listener returning true
                    // writes 1 and one returning false writes 0.
                    reply.writeInt(is ? 1 : 0);

                    return result;
                }
                result = false;
                return result;
            }
            case 1:{
                if (code == 1) {
                    // On map load, the camera is animated to MapOverlays.NSW_BOUNDS, with 29 dip
                    // converted through ScreenUtil to pixels as the second argument of the update.
                    a_2 target = (a_2) this.target;
                    MapOverlays map = (MapOverlays) target.p;
                    int sy = ScreenUtil.convertDipToPix(map.context, 29);
                    map.map.animateCamera(CameraUpdates.zoomTo(MapOverlays.NSW_BOUNDS, sy));

                    reply.writeNoException();
                    return result;
                }
                result = false;
                return result;
            }
            case 2:{
                if (code == 1) {
                    GroundOverlayDelegate overlayStub;
                    // A null binder gives a null delegate, which is still wrapped in a
                    // GroundOverlay and passed to the listener.
                    IBinder overlayDecoy = data.readStrongBinder();
                    if (overlayDecoy == null) {
                        overlayStub = null;
                    } else {
                        // queryLocalInterface returns the object itself when the binder lives in
                        // this process; otherwise a GroundOverlayProxy is built over the binder so
                        // calls go through it.
                        IInterface local = overlayDecoy.queryLocalInterface(
                                "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                        overlayStub = local instanceof GroundOverlayDelegate
                                ? (GroundOverlayDelegate) local
                                : new GroundOverlayProxy(overlayDecoy,
                                "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 4);
                    }

                    // The interface check on data runs before the listener is called; the reply
                    // carries only the no-exception marker, since this listener returns nothing.
                    ParcelHelper.enforceInterface(data);
                    GroundOverlay overlay = new GroundOverlay(overlayStub);
                    ((GroundOverlayManager) target).onGroundOverlayClick(overlay);
                    reply.writeNoException();
                    return result;
                }
                result = false;
                return result;
            }
            case 3:{
                if (code == 1) {
                    CircleDelegate delegate;
                    // Same local-or-proxy resolution as the ground overlay case, with
                    // RemoteService as the proxy and RemoteServiceHolder as the wrapper handed to
                    // the listener.
                    IBinder circleBinder = data.readStrongBinder();
                    if (circleBinder == null) {
                        delegate = null;
                    } else {
                        IInterface local = circleBinder.queryLocalInterface(
                                "com.google.android.gms.maps.model.internal.ICircleDelegate");
                        delegate = local instanceof CircleDelegate
                                ? (CircleDelegate) local
                                : new RemoteService(circleBinder,
                                "com.google.android.gms.maps.model.internal.ICircleDelegate", 4);
                    }

                    ParcelHelper.enforceInterface(data);
                    RemoteServiceHolder stub = new RemoteServiceHolder(delegate);
                    ((CircleManager) target).onCircleClick(stub); 
                    reply.writeNoException();
                    return result;
                }
                result = false;
                return result;
            }
            case 4:{
                if (code == 1) {
                    PolygonDelegate polygon;
                    // Same resolution pattern again, using PolygonProxy for a remote binder and
                    // MapPolygon as the wrapper.
                    IBinder polygonStub = data.readStrongBinder();
                    if (polygonStub == null) {
                        polygon = null;
                    } else {
                        IInterface local = polygonStub.queryLocalInterface(
                                "com.google.android.gms.maps.model.internal.IPolygonDelegate");
                        polygon = local instanceof PolygonDelegate
                                ? (PolygonDelegate) local
                                : new PolygonProxy(polygonStub,
                                "com.google.android.gms.maps.model.internal.IPolygonDelegate", 4);
                    }

                    ParcelHelper.enforceInterface(data);
                    MapPolygon mapPolygon = new MapPolygon(polygon);
                    ((OnPolygonClickListener)target).onPolygonClick(mapPolygon);
                    reply.writeNoException();
                    return result;
                }
                result = false;
                return result;
            }
            case 5:{
                if (code == 1) {
                    PolylineDelegate delegate;
                    // Same resolution pattern, using PolylineProxy for a remote binder and
                    // MapPolyline as the wrapper.
                    IBinder polylineStub = data.readStrongBinder();
                    if (polylineStub == null) {
                        delegate = null;
                    } else {
                        IInterface local = polylineStub.queryLocalInterface(
                                "com.google.android.gms.maps.model.internal.IPolylineDelegate");
                        delegate = local instanceof PolylineDelegate
                                ? (PolylineDelegate) local
                                : new PolylineProxy(polylineStub,
                                "com.google.android.gms.maps.model.internal.IPolylineDelegate", 4);
                    }
                    
                    ParcelHelper.enforceInterface(data);
                    MapPolyline polyline = new MapPolyline(delegate);
                    ((OnPolylineClickListener)target).onPolylineClick(polyline);
                    reply.writeNoException();
                    return result;
                }
                result = false;
                return result;

            }
            // Kind 6, the camera idle listener, lands in this default branch; it reads nothing
            // from data before calling the listener.
            default:{
                if (code == 1) {
                    ((CameraIdleListener)target).onCameraIdle();
                    reply.writeNoException();

                    return result;
                }
                result = false;
                return result;
            }
        }

    }
}
