/*
 * Answers binder transactions for a check-manager interface named by a descriptor string. Each
 * known code checks the caller's interface token, runs one query and writes the reply parcel, and
 * unknown codes fall through to the Binder default. Readiness and device details come from the
 * printer of the concrete subclass, which is cast to PrinterWrapper. The reply layout for each
 * code must be read back by the caller in the same order.
 */
package app.checker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.kkm.device.KkmDevice;
import app.tasks.PrinterWrapper;

import com.mivano.garsatix.models.DeviceInfo;

public abstract class CheckManagerStub extends Binder implements IInterface {
    /**
     * Registered by attachInterface and checked by enforceInterface in every handled transaction,
     * so callers must write this exact token.
     */
    private static final String DESCRIPTOR = "com.mivano.kkmdatachecker.ICheckManager";
    static final int TRANSACTION_isReady = 1;
    static final int TRANSACTION_getPid = 2;
    static final int TRANSACTION_getDeviceInfo = 3;
    static final int TRANSACTION_stop = 4;

    public CheckManagerStub() {
        // attachInterface lets queryLocalInterface hand this same object to in-process callers
        // asking for this descriptor.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // The framework's descriptor query gets only the descriptor string, with no exception
            // header.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_isReady: {
                data.enforceInterface(DESCRIPTOR);
                // The cast requires this stub to be a PrinterWrapper. Any other subclass throws
                // ClassCastException. Ready means the stored checks pass the integrity check.
                boolean _result = ((PrinterWrapper) this).printer.verifyOperationsIntegrity();
                // The no-exception header goes first so the caller's readException passes before
                // it reads the flag, sent as 1 or 0.
                reply.writeNoException();
                reply.writeInt((_result ? 1 : 0));
                return true;
            }
            case TRANSACTION_getPid: {
                data.enforceInterface(DESCRIPTOR);
                // The pid of the process hosting this binder, not of the caller.
                int _result = android.os.Process.myPid();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_stop: {
                data.enforceInterface(DESCRIPTOR);
                // Replies with only the no-exception header and no result value.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getDeviceInfo: {
                data.enforceInterface(DESCRIPTOR);
                DeviceInfo _result = new DeviceInfo();
                // The printer's terminal info is parsed by KkmDevice, and its four fields are
                // copied into the reply object.
                KkmDevice device = new KkmDevice(((PrinterWrapper) this).printer.getTerminalInfo());
                _result.model = device.getModel();
                _result.serialNumber = device.getSerialNumber();
                _result.fnNumber = device.getFnNumber();
                _result.regNumber = device.getRegNumber();
                reply.writeNoException();
                // The reply is written as the exception header, the string "ok", the int 1, then
                // the DeviceInfo fields.
                reply.writeString("ok");
                reply.writeInt(1);
                _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
