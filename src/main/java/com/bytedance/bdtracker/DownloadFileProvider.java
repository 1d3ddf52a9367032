/*
 * Defines a Binder IPC contract with one call that takes two strings and returns a Uri or null, in
 * the usual AIDL layout. Stub is the receiving side: a subclass implements queryFileUri, and
 * onTransact unpacks incoming parcels into that call. Proxy is the calling side: it packs the
 * arguments, sends transaction 1 over the IBinder and rebuilds the Uri from the reply. asInterface
 * picks between them, so callers use one interface wherever the implementation lives.
 */
package com.bytedance.bdtracker;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadFileProvider extends IInterface {

    Uri queryFileUri(String provider, String path) throws RemoteException;

    abstract class Stub extends Binder implements DownloadFileProvider {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider";
        static final int TRANSACTION_queryFileUri = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DownloadFileProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                // A local hit means the Stub is in this process and is called directly; otherwise
                // every call goes through a Proxy and a Binder transaction.
                return localInterface != null && localInterface instanceof DownloadFileProvider ? (DownloadFileProvider) localInterface : new DownloadFileProvider.Stub.Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_queryFileUri:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them: provider first, then path.
                    Uri result = this.queryFileUri(data.readString(), data.readString());
                    reply.writeNoException();
                    // A leading int marks whether a Uri follows, 1 for present and 0 for null;
                    // Proxy reads this int back before deciding whether to unparcel a Uri.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements DownloadFileProvider {
            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            public Uri queryFileUri(String provider, String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Uri result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(provider);
                    data.writeString(path);
                    this.binder.transact(TRANSACTION_queryFileUri, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = Uri.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    // Both parcels come from the pool, so they are recycled on every path,
                    // including when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
