package b1;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies. Every request parcel starts with the interface token e, which the
 * remote stub checks.
 */
public abstract class BaseProxy implements IInterface {

  public final int c;

  /**
   * The [IBinder] that this object proxies.
   */
  public final IBinder d;

  /**
   * The descriptor of the remote interface.
   */
  public final String e;

  /**
   * Create a proxy with the supplied [binder], [descriptor] and [variant].
   */
  public BaseProxy(IBinder binder, String descriptor, int variant) {
    this.c = variant;
    this.d = binder;
    this.e = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return d;
  }

  /**
   * Transact with the remote binder.
   *
   * The remote binder is expected to not return any [Parcel] data in its reply, but is expected to throw if any
   * exceptions occur.
   */
  public void c(int code, Parcel data) throws RemoteException {
    // This method recycles data as well as reply, so the caller must not touch data afterwards,
    // even when this throws.
    Parcel reply = Parcel.obtain();
    try {
      d.transact(code, data, reply, 0);
      // This rethrows any exception the remote side wrote into the reply, so remote failures
      // surface here.
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * Transact with the remote binder.
   *
   * @return The [Parcel] sent back as a reply from the received binder transaction. It is the caller's responsibility
   * to recycle this [Parcel].
   */
  public Parcel e(int code, Parcel data) throws RemoteException {
    // data is recycled in every case. reply is recycled here only when a RuntimeException escapes;
    // otherwise the caller owns it.
    Parcel reply = Parcel.obtain();
    try {
      d.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /**
   * Obtain a request [Parcel] with the proper interface token set. It's the caller's responsibility to recycle the
   * returned [Parcel].
   */
  public Parcel f() {
    Parcel data = Parcel.obtain();
    // The token must be written first so the remote enforceInterface check passes.
    data.writeInterfaceToken(e);
    return data;
  }
}
