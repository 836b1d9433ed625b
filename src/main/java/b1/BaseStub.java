package b1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder stubs. Variant c picks whether g or h handles incoming calls.
 */
public abstract class BaseStub extends Binder implements IInterface {

  public final int c;

  /**
   * Create a binder stub and attach it to an interface.
   */
  public BaseStub(String descriptor, int variant) {
    c = variant;

    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  public abstract boolean g(int code, Parcel data, Parcel reply);

  /**
   * By default this reports every call as unhandled.
   */
  public boolean h(int code, Parcel data, Parcel reply) {
    return false;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes up to 0xffffff are user transactions. Higher codes are system transactions, offered to
    // Binder first.
    if (code > 0xffffff) {
      // This transaction could be internal to [Binder], pass it to the superclass.
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // This transaction is some customized transaction by the extender, check the interface token.
      data.enforceInterface(getInterfaceDescriptor());
    }

    // Only variant 0 dispatches to g; any other value goes to h.
    switch (c) {
      case 0:
        return g(code, data, reply);
      default:
        return h(code, data, reply);
    }
  }
}
