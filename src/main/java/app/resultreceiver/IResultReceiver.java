/*
 * Defines a Binder interface whose stub reads one incoming call, an int code plus an optional
 * Bundle, and hands both to an enclosing receiver object. The stub registers itself under a fixed
 * descriptor when constructed, answers descriptor queries, and passes any other code to Binder.
 * The proxy side sends nothing and only wraps a remote binder for asBinder.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

/**
 * Binder interface for delivering the result of a {@link ResultReceiver}.
 */
public interface IResultReceiver extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public static final int DEFAULT_CODE = 0;

        private static final java.lang.String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
        /**
         * The one call code the stub handles: the first user transaction code plus zero.
         */
        static final int TRANSACTION_receiveResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub and attach it to the interface.
         */
        public ResultReceiverStub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object to callers
            // in the same process, and is the token that enforceInterface checks.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_receiveResult: {
                    // Rejects a parcel written for another interface token before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Bundle _arg1;
                    // A leading int says whether a Bundle follows: zero gives null, any other
                    // value reads the Bundle from the rest of the parcel.
                    if (0 != data.readInt()) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // Deliver the result to the ResultReceiver that owns this stub.
                    ResultReceiver.b receiver = (ResultReceiver.b) this;
                    // Because of the cast above, any concrete stub must be a ResultReceiver.b, or
                    // this call throws ClassCastException. No reply data is written; returning
                    // true marks the call as handled.
                    receiver.this$0.a(_arg0, _arg1);
                    return true;
                }
                default: {
                    // Binder handles its own system codes here and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override 
        public IBinder asBinder() {
            return this;
        }

        /**
         * Remote-side proxy wrapping a binder.
         */
        public static class Proxy implements IResultReceiver {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override 
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
