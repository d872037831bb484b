/*
 * Carries download callbacks over Binder from the process running downloads back to a registered
 * client. A DownloadListenerStub in the receiving process maps incoming codes 1, 2 and 3 to
 * onDownloadStarted, onDownloadStopped and onDownloadProgress. DownloadListenerProxy on the
 * sending side packs the same arguments in the same order. The download service's stub obtains
 * such a proxy from asInterface when a remote client registers its stub's binder.
 */
package app.download.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadListener extends IInterface {
    /**
     * Arguments are parcelled in declaration order: string, int, long, string, long, long. The
     * stub reads them back in that order, so reordering parameters means changing both sides.
     */
    void onDownloadProgress(String audioDownloadID, int progress, long downloadID2, String filePath, long size, long speed) throws RemoteException;

    void onDownloadStarted(String downloadId) throws RemoteException;

    void onDownloadStopped(String downloadId) throws RemoteException;

    public static abstract class DownloadListenerStub extends Binder implements DownloadListener {
        /**
         * Passed as the transact flags by onDownloadProgress; 0 requests an ordinary two-way call
         * that waits for the reply.
         */
        public static final int DEFAULT_CODE = 0;
        /**
         * Differs from the download interface's descriptor, so queryLocalInterface never returns
         * one kind of stub for the other.
         */
        private static final String DESCRIPTOR = "com.evronia.download.allvideodownloader.IDownloadListener";

        public DownloadListenerStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local stub when one exists in this process, and
         * otherwise a new proxy on each call.
         */
        public static DownloadListener asInterface(IBinder b) {
            if (b == null) {
                return null;
            }
            IInterface iin = b.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof DownloadListener)) {
                return new DownloadListenerProxy(b);
            } else {
                return (DownloadListener) iin;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1598968902 gets only the descriptor string written back; all other codes are
            // dispatched by number below.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        onDownloadStarted(data.readString());
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        onDownloadStopped(data.readString());
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the six reads consume the
                        // parcel in the order the proxy wrote it: id, progress, second id, path,
                        // size, speed.
                        onDownloadProgress(data.readString(), data.readInt(), data.readLong(), data.readString(), data.readLong(), data.readLong());
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes other than 1, 2 and 3 are left to Binder.onTransact.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Used on the side that raises events. Each method blocks until the listener's process has
         * run the callback and replied.
         */
        public static class DownloadListenerProxy implements DownloadListener {
            public IBinder remote;

            public DownloadListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onDownloadStarted(String downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadListenerStub.DESCRIPTOR);
                    _data.writeString(downloadId);
                    if (!this.remote.transact(1, _data, _reply, 0)) {
                        // no default implementation to fall back on
                        int defaultCode = DownloadListenerStub.DEFAULT_CODE;
                    }
                    // readException runs whether or not transact reports the code handled, and
                    // rethrows any exception the listener's stub recorded.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public void onDownloadStopped(String downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadListenerStub.DESCRIPTOR);
                    _data.writeString(downloadId);
                    if (!this.remote.transact(2, _data, _reply, 0)) {
                        // no default implementation to fall back on
                        int defaultCode = DownloadListenerStub.DEFAULT_CODE;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Unlike the other two callbacks, this one declares no RemoteException. Any Throwable
             * from writing, transact or readException is printed and swallowed, so the caller
             * always returns normally.
             */
            @Override
            public void onDownloadProgress(String audioDownloadID, int progress, long downloadID2, String filePath, long size, long speed) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadListenerStub.DESCRIPTOR);
                    _data.writeString(audioDownloadID);
                    _data.writeInt(progress);
                    _data.writeLong(downloadID2);
                    _data.writeString(filePath);
                    _data.writeLong(size);
                    _data.writeLong(speed);
                    if (!this.remote.transact(3, _data, _reply, DEFAULT_CODE)) {
                        // no default implementation to fall back on
                        int defaultCode = DEFAULT_CODE;
                    }
                    _reply.readException();
                } catch (Throwable exception) {
                    exception.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
