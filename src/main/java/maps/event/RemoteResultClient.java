/*
 * Fetches one MapResult from a remote object. It gets a request parcel from remote.G(), sends it
 * through remote.b with code 3, and reads an optional parcelable result from the reply. A
 * RemoteException is rethrown unchecked as RuntimeRemoteException.
 */
package maps.event;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import model.MapResult;
import util.Remote;

public final class RemoteResultClient {
    public final Remote remote;

    public RemoteResultClient(Remote stub) {
        remote = stub;
    }

    public final MapResult fetchResult() {
        try {
            Parcel data = remote.G();
            Parcel reply = remote.b(data, 3);
            // A leading zero int marks an absent result.
            MapResult result = reply.readInt() == 0 ? null : MapResult.CREATOR.createFromParcel(reply);
            // The reply is recycled only after the result has been read out of it.
            reply.recycle();
            return result;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
