/*
 * Passes an integer result code and a Bundle back to whoever created the receiver. A receiver that
 * was never parcelled delivers in its own process, either posted to its Handler or called
 * directly. Parceling writes a lazily created ReceiverStub binder. The copy rebuilt from that
 * parcel forwards send over IResultReceiver, and the stub in the writing process then dispatches
 * to the Handler or to onReceiveResult.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

import androidx.annotation.RestrictTo;

@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CallbackReceiver implements Parcelable {
    final Handler handler;
    final boolean isLocal;
    IResultReceiver binder;

    public void send(int resultCode, Bundle resultData) {
        // Local delivery runs on the handler's thread when one is set, and otherwise synchronously
        // on the caller's thread.
        if (isLocal) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        } else {
            IResultReceiver binder = this.binder;
            if (binder != null) {
                // If the remote call fails, the RemoteException is caught and the result is
                // dropped without any report.
                try {
                    binder.send(resultCode, resultData);
                } catch (RemoteException e) {
                }
            }
        }
    }

    /**
     * Subclasses override this to receive results; the default does nothing.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes create only one stub, so every parcel carries the same
        // binder.
        synchronized(this) {
            if (binder == null) {
                binder = new ReceiverStub();
            }
            out.writeStrongBinder(binder.asBinder());
        }
    }

    CallbackReceiver(Parcel in) {
        isLocal = false;
        handler = null;
        // A receiver read from a parcel is never local, so its send always goes through the binder
        // proxy.
        binder = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    public static final Creator<CallbackReceiver> CREATOR
            = new Creator<CallbackReceiver>() {
        @Override public CallbackReceiver createFromParcel(Parcel in) {
            return new CallbackReceiver(in);
        }

        @Override public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };

    /**
     * Lives in the process that wrote the parcel, and turns incoming binder calls into dispatch on
     * the outer receiver.
     */
    class ReceiverStub extends IResultReceiver.Stub {

        @Override
        public void send(int resultCode, Bundle resultData) {
            Handler handler = CallbackReceiver.this.handler;
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                CallbackReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    /**
     * Carries the result arguments so they can be delivered later on the handler's thread.
     */
    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            CallbackReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }
}
