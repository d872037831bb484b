/*
 * Defines a cross-process download-control contract and its Binder plumbing. A DownloadAidlStub
 * subclass in the serving process receives transactions, and a DownloadAidlProxy in the calling
 * process turns each method call into one. The proxy writes the interface token and the arguments
 * into a Parcel and calls transact with a numeric code. The stub's onTransact checks the token,
 * reads the arguments back in the same order, calls the real method, and writes an exception
 * header plus any result. Listeners travel as binders so the serving side can call
 * DownloadListener back. When transact reports a code unhandled, the proxy falls back to a
 * process-wide default implementation if one was set.
 */
package app.download.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

import java.util.List;

/**
 * Four methods declare no RemoteException: getAllDownload, pauseAllDownload, pauseDownload and
 * startDownload. Their proxy versions catch it and print the stack trace instead, so callers never
 * see it, and getAllDownload then returns null.
 */
public interface DownloadAidlInterface extends IInterface {
    void addDownloadResouse(VideoInfo videoInfo) throws RemoteException;

    List<VideoInfo> getAllDownload();

    boolean isDownloading(VideoInfo videoInfo) throws RemoteException;

    void pauseAllDownload();

    void pauseDownload(VideoInfo videoInfo);

    void pauseDownloadResouse(VideoInfo videoInfo, boolean pauseAll) throws RemoteException;

    void registerListener(DownloadListener downloadListener) throws RemoteException;

    void startAllDownload(List<VideoInfo> videoInfoList) throws RemoteException;

    void startDownload(VideoInfo videoInfo);

    void unRegisterListener(DownloadListener downloadListener) throws RemoteException;

    /**
     * Subclass this in the serving process and implement the ten interface methods; onTransact
     * dispatches each incoming code to one of them.
     */
    public static abstract class DownloadAidlStub extends Binder implements DownloadAidlInterface {
        /**
         * Every proxy call writes this token and each case checks it with enforceInterface, so
         * both sides must use the identical string. attachInterface also registers it so
         * queryLocalInterface can find a stub in the same process.
         */
        private static final String DESCRIPTOR = "com.evronia.download.allvideodownloader.IDownloadAidlInterface";
        /**
         * The proxy sends one of these codes and onTransact switches on the same constants.
         * Changing a value changes which method a given incoming code reaches. The numbers don't
         * follow declaration order: startDownload is 1 and unRegisterListener is 10.
         */
        public static final int TRANSACTION_addDownloadResouse = 7;
        public static final int TRANSACTION_getAllDownload = 5;
        public static final int TRANSACTION_isDownloading = 8;
        public static final int TRANSACTION_pauseAllDownload = 3;
        public static final int TRANSACTION_pauseDownload = 2;
        public static final int TRANSACTION_pauseDownloadResouse = 6;
        public static final int TRANSACTION_registerListener = 9;
        public static final int TRANSACTION_startAllDownload = 4;
        public static final int TRANSACTION_startDownload = 1;
        public static final int TRANSACTION_unRegisterListener = 10;

        /**
         * attachInterface links this object to DESCRIPTOR, which lets asInterface hand it back
         * directly when the binder lives in the same process.
         */
        public DownloadAidlStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and returns the stub itself when queryLocalInterface
         * finds one in this process. In that case calls run directly with no parcelling. Otherwise
         * it wraps the binder in a new DownloadAidlProxy, so every call builds a fresh proxy.
         */
        public static DownloadAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof DownloadAidlInterface)) {
                return new DownloadAidlProxy(obj);
            } else {
                return (DownloadAidlInterface) iin;
            }
        }

        public static DownloadAidlInterface getDefaultImpl() {
            return DownloadAidlProxy.defaultImpl;
        }

        /**
         * Only the first non-null implementation is stored. Later calls, and any call with null,
         * return false and leave the stored one in place. The value sits in a static field of
         * DownloadAidlProxy, so all proxies in the process share it.
         */
        public static boolean setDefaultImpl(DownloadAidlInterface impl) {
            if (DownloadAidlProxy.defaultImpl == null && impl != null) {
                DownloadAidlProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            VideoInfo _arg0 = null;
            // INTERFACE_TRANSACTION is answered with only the descriptor string. Every other code
            // is checked against DESCRIPTOR before its arguments are read, and enforceInterface
            // throws if the token differs.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_startDownload /*1*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads the presence flag the proxy wrote: a nonzero flag means a
                        // VideoInfo follows and is rebuilt with its CREATOR.
                        if (data.readInt() != 0) {
                            _arg0 = VideoInfo.CREATOR.createFromParcel(data);
                        }
                        startDownload(_arg0);
                        // writeNoException puts the success header into reply, and the proxy's
                        // readException consumes it; it has to precede any result data.
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_pauseDownload /*2*/:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            _arg0 = VideoInfo.CREATOR.createFromParcel(data);
                        }
                        pauseDownload(_arg0);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_pauseAllDownload /*3*/:
                        data.enforceInterface(DESCRIPTOR);
                        pauseAllDownload();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_startAllDownload /*4*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The whole list is rebuilt in one step from the count-then-elements
                        // format that the proxy's writeTypedList produced.
                        startAllDownload(data.createTypedArrayList(VideoInfo.CREATOR));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getAllDownload /*5*/:
                        data.enforceInterface(DESCRIPTOR);
                        List<VideoInfo> _result = getAllDownload();
                        reply.writeNoException();
                        // The list goes after the exception header, the same order in which the
                        // proxy reads them back.
                        reply.writeTypedList(_result);
                        return true;
                    case TRANSACTION_pauseDownloadResouse /*6*/:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            _arg0 = VideoInfo.CREATOR.createFromParcel(data);
                        }
                        // The boolean is read after the VideoInfo because the proxy writes the
                        // flag, then the object, then pauseAll as an int. For example, the stream
                        // 1, <VideoInfo>, 0 becomes (videoInfo, false).
                        pauseDownloadResouse(_arg0, data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_addDownloadResouse /*7*/:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            _arg0 = VideoInfo.CREATOR.createFromParcel(data);
                        }
                        addDownloadResouse(_arg0);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_isDownloading /*8*/:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            _arg0 = VideoInfo.CREATOR.createFromParcel(data);
                        }
                        boolean _result2 = isDownloading(_arg0);
                        reply.writeNoException();
                        // The boolean travels as 1 or 0, and the proxy maps any nonzero int back
                        // to true.
                        reply.writeInt(_result2 ? 1 : 0);
                        return true;
                    case TRANSACTION_registerListener /*9*/:
                        data.enforceInterface(DESCRIPTOR);
                        // readStrongBinder yields the caller's listener binder. asInterface turns
                        // it into a local listener, a DownloadListenerProxy, or null if the caller
                        // sent no listener.
                        registerListener(DownloadListener.DownloadListenerStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unRegisterListener /*10*/:
                        data.enforceInterface(DESCRIPTOR);
                        // asInterface builds a new DownloadListenerProxy on every call, so for a
                        // remote listener this is not the same instance that registerListener
                        // received. Both instances wrap the same binder returned by asBinder.
                        unRegisterListener(DownloadListener.DownloadListenerStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1..10 go to Binder.onTransact. When it returns false,
                        // transact reports failure to the proxy, which then tries the default
                        // implementation.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Caller-side implementation: each method fills a pooled Parcel, sends it through
         * remote.transact and decodes the reply. Flags 0 make every call two-way, so it blocks
         * until the serving side returns.
         */
        public static class DownloadAidlProxy implements DownloadAidlInterface {
            /**
             * Set only through DownloadAidlStub.setDefaultImpl, and consulted only when transact
             * returns false.
             */
            public static DownloadAidlInterface defaultImpl;
            /**
             * The binder passed to asInterface; asBinder returns this same object, so handing the
             * proxy onward hands over the original remote binder.
             */
            public IBinder remote;

            public DownloadAidlProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // app.download.aidl.DownloadAidlInterface
            public void startDownload(VideoInfo videoInfo) {
                // Both parcels come from the Parcel pool. The finally block returns them on every
                // path, including when an exception is thrown.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    // Writes flag 1 followed by the object's fields, or flag 0 alone for null. The
                    // stub reads the flag first and builds a VideoInfo only when it is nonzero.
                    if (videoInfo != null) {
                        _data.writeInt(1);
                        videoInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean success = remote.transact(DownloadAidlStub.TRANSACTION_startDownload, _data, _reply, 0);
                    // When transact handled the code, or no default exists, readException rethrows
                    // anything the stub recorded. Only an unhandled code with a default set
                    // reroutes the call to defaultImpl.
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    DownloadAidlStub.getDefaultImpl().startDownload(videoInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // app.download.aidl.DownloadAidlInterface
            public void startAllDownload(List<VideoInfo> videoInfoList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    // Writes the element count followed by each VideoInfo; the stub rebuilds the
                    // list with createTypedArrayList.
                    _data.writeTypedList(videoInfoList);
                    // Unlike the single-item start and pause calls, this method doesn't catch
                    // RemoteException, so it reaches the caller as the interface declares.
                    if (this.remote.transact(DownloadAidlStub.TRANSACTION_startAllDownload, _data, _reply, 0) || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadAidlStub.getDefaultImpl().startAllDownload(videoInfoList);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override // app.download.aidl.DownloadAidlInterface
            public void pauseDownload(VideoInfo videoInfo) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    if (videoInfo != null) {
                        _data.writeInt(1);
                        videoInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Uses the same flag-and-object encoding as startDownload, and a
                    // RemoteException is likewise printed and the call returns normally.
                    boolean success = remote.transact(DownloadAidlStub.TRANSACTION_pauseDownload, _data, _reply, 0);
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    DownloadAidlStub.getDefaultImpl().pauseDownload(videoInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // app.download.aidl.DownloadAidlInterface
            public void pauseAllDownload() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Only the interface token is sent, because the stub's pauseAllDownload case
                    // reads no arguments.
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    boolean success = this.remote.transact(DownloadAidlStub.TRANSACTION_pauseAllDownload, _data, _reply, 0);
                    // Again, use the default implementation if the remote call went wrong
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    DownloadAidlStub.getDefaultImpl().pauseAllDownload();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<VideoInfo> getAllDownload() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // _result stays null if transact throws, so a failed call returns null rather than
                // an empty list.
                List<VideoInfo> _result = null;
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    boolean success = this.remote.transact(DownloadAidlStub.TRANSACTION_getAllDownload, _data, _reply, 0);
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The list is read only after readException, matching the stub writing the
                        // header before the list.
                        _result = _reply.createTypedArrayList(VideoInfo.CREATOR);
                    } else {
                        _result = DownloadAidlStub.getDefaultImpl().getAllDownload();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override // app.download.aidl.DownloadAidlInterface
            public void pauseDownloadResouse(VideoInfo videoInfo, boolean pauseAll) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    if (videoInfo != null) {
                        _data.writeInt(1);
                        videoInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // pauseAll goes after the VideoInfo as 1 or 0. The stub reads in the same
                    // order, so these writes must not swap.
                    _data.writeInt(pauseAll ? 1 : 0);
                    boolean success = this.remote.transact(DownloadAidlStub.TRANSACTION_pauseDownloadResouse, _data, _reply, 0);
                    // Again, use the default implementation if the remote call went wrong
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadAidlStub.getDefaultImpl().pauseDownloadResouse(videoInfo, pauseAll);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override // app.download.aidl.DownloadAidlInterface
            public void addDownloadResouse(VideoInfo videoInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    if (videoInfo != null) {
                        _data.writeInt(1);
                        videoInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A RemoteException from transact, or any exception rethrown by readException,
                    // reaches the caller here.
                    boolean success = this.remote.transact(DownloadAidlStub.TRANSACTION_addDownloadResouse, _data, _reply, 0);
                    // Again, use the default implementation if the remote call went wrong
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadAidlStub.getDefaultImpl().addDownloadResouse(videoInfo);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // app.download.aidl.DownloadAidlInterface
            public boolean isDownloading(VideoInfo videoInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Assigned on both branches; if transact throws, the exception leaves the method
                // before the return.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    if (videoInfo != null) {
                        _data.writeInt(1);
                        videoInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean success = this.remote.transact(DownloadAidlStub.TRANSACTION_isDownloading, _data, _reply, 0);
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Any nonzero int counts as true; the stub writes 1 or 0.
                        _result = _reply.readInt() != 0;
                    } else {
                        _result = DownloadAidlStub.getDefaultImpl().isDownloading(videoInfo);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerListener(DownloadListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    // A null listener is sent as a null binder, and the stub turns that back into
                    // null through asInterface. For a local DownloadListenerStub, asBinder returns
                    // the stub itself. The serving process therefore gets a binder whose calls
                    // come back into this process.
                    IBinder iBinder = null;
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    boolean success = remote.transact(DownloadAidlStub.TRANSACTION_registerListener, _data, _reply, 0);
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadAidlStub.getDefaultImpl().registerListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // app.download.aidl.DownloadAidlInterface
            public void unRegisterListener(DownloadListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DownloadAidlStub.DESCRIPTOR);
                    // Uses the same encoding as registerListener; passing the same listener object
                    // sends the same binder.
                    IBinder iBinder = null;
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    boolean success = remote.transact(DownloadAidlStub.TRANSACTION_unRegisterListener, _data, _reply, 0);
                    if (success || DownloadAidlStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadAidlStub.getDefaultImpl().unRegisterListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
