/*
 * Exposes a single cross-process call, getMsgList, that returns a list of ChatMsgInfo over Binder.
 * A service subclasses Stub and implements getMsgList. A client passes the IBinder it receives to
 * Stub.asInterface, which gives back the Stub itself inside the same process or a Proxy otherwise.
 * The Proxy writes the call into a Parcel and sends it with code TRANSACTION_getMsgList.
 * Stub.onTransact maps that code back to getMsgList and writes the typed list into the reply. A
 * static fallback, set once through setDefaultImpl, serves the call only when the transaction
 * reports it was not handled.
 */
package com.ixbevia.coslove.mvp.capsule.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo;

public interface IChatMsgListData extends android.os.IInterface {
  String DESCRIPTOR = "com.ixbevia.coslove.mvp.capsule.IChatMsgListData";

  /** Default implementation for IChatMsgListData. */
  public static class Default implements IChatMsgListData {

    @Override
    public java.util.List<ChatMsgInfo> getMsgList() throws RemoteException {
      return null;
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends Binder implements IChatMsgListData {

    /** Construct the stub and attach it to the interface. */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.ixbevia.coslove.mvp.capsule.IChatMsgListData interface,
     * generating a proxy if needed.
     */
    public static IChatMsgListData asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface gives a non-null result only when this binder was attached in this
      // process under the same descriptor, as the Stub constructor does, so local callers skip
      // parceling entirely.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IChatMsgListData))) {
        return ((IChatMsgListData) iin);
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(
        int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code) {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getMsgList:
        {
          // Checks the interface token that the Proxy wrote with writeInterfaceToken, so both
          // sides must agree on DESCRIPTOR.
          data.enforceInterface(descriptor);
          java.util.List<ChatMsgInfo> _result = this.getMsgList();
          reply.writeNoException();
          // A null result is written as a length of -1, which the Proxy's createTypedArrayList
          // reads back as null.
          reply.writeTypedList(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    /**
     * Holds the remote binder, and each call obtains its own pair of Parcels, so no parcel state
     * is shared between calls.
     */
    private static class Proxy implements IChatMsgListData {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public java.util.List<ChatMsgInfo> getMsgList() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        java.util.List<ChatMsgInfo> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMsgList, _data, _reply, 0);
          // transact returns false when the remote side did not handle the code; only then, and
          // only if a default was registered, is the call answered locally.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getMsgList();
          }
          // Rethrows, on this side, any exception that the remote side wrote into the reply before
          // the list is read.
          _reply.readException();
          _result = _reply.createTypedArrayList(ChatMsgInfo.CREATOR);
        } finally {
          // Parcels from obtain are pooled, and recycling them in finally returns them even when
          // transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public static IChatMsgListData sDefaultImpl;
    }

    /**
     * Proxy and onTransact must use this same value, so the code is fixed by the method's position
     * counted from FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_getMsgList = (IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Only the first non-null registration is kept, and any call after it throws. Passing null
     * leaves the fallback unset and returns false.
     */
    public static boolean setDefaultImpl(IChatMsgListData impl) {
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IChatMsgListData getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
  }

  public java.util.List<ChatMsgInfo> getMsgList() throws RemoteException;
}
