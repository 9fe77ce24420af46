/*
 * A Binder interface that reports interstitial ad events (displayed, clicked, closed, error)
 * across processes. Stub is the receiving side: it unpacks each incoming transaction by its code
 * and calls the matching method on its subclass. Proxy2 is the sending side: each method writes
 * the interface token and any arguments into a Parcel, performs a blocking transact with the same
 * code and rethrows any exception the receiver reported. Codes 1 to 4 must stay the same on both
 * sides.
 */
package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.ad.core.remoteinterstitial.OhRemoteAdError;

public interface RemoteInterstitialCallback extends IInterface {
   void onAdClicked();

   void onAdClosed();

   void onAdDisplayed();

   void onAdError(OhRemoteAdError error);

   public abstract static class Stub extends Binder implements RemoteInterstitialCallback {
      public static final String DESCRIPTOR = StringDecoder.decode("");

      public Stub() {
         // Registers this object under the descriptor so that queryLocalInterface finds it when
         // caller and receiver share a process.
         this.attachInterface(this, StringDecoder.decode(""));
      }

      /**
       * A null binder gives null. A binder from the same process returns the Stub itself without
       * any parceling, and any other binder is wrapped in a Proxy2.
       */
      public static RemoteInterstitialCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local != null && local instanceof RemoteInterstitialCallback ? (RemoteInterstitialCallback)local : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         String descriptor = DESCRIPTOR;
         switch(code) {
         case 1:
            // enforceInterface checks that the caller wrote the matching interface token before
            // the call is dispatched.
            data.enforceInterface(descriptor);
            this.onAdDisplayed();
            reply.writeNoException();
            return true;
         case 2:
            data.enforceInterface(descriptor);
            this.onAdClicked();
            reply.writeNoException();
            return true;
         case 3:
            data.enforceInterface(descriptor);
            this.onAdClosed();
            reply.writeNoException();
            return true;
         case 4:
            data.enforceInterface(descriptor);
            // A nonzero int marks that a parcelled OhRemoteAdError follows; zero yields a null
            // error.
            this.onAdError(data.readInt() != 0 ? OhRemoteAdError.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
         // This value is IBinder.INTERFACE_TRANSACTION, which asks for the descriptor string and
         // is answered without calling any callback.
         case 1598968902:
            reply.writeString(descriptor);
            return true;
         default:
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
         }
      }

      public static class Proxy2 implements RemoteInterstitialCallback {
         public IBinder remote;

         public Proxy2(IBinder binder) {
            this.remote = binder;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onAdClicked() {
            try {
               Parcel data;
               Parcel reply;
               data = Parcel.obtain();
               // Both parcels come from the pool and are recycled in the finally block, even when
               // transact or readException throws.
               reply = Parcel.obtain();

               try {
                  data.writeInterfaceToken(StringDecoder.decode(""));
                  // Flags 0 makes this a two-way call that waits for the receiver to finish, so
                  // readException can report an exception thrown there.
                  remote.transact(2, data, reply, 0);
                  reply.readException();
               } finally {
                  reply.recycle();
                  data.recycle();
               }
            } catch (RemoteException e) {
               throw rethrow(e);
            }

         }

         public void onAdClosed() {
            try {
               Parcel data;
               Parcel reply;
               data = Parcel.obtain();
               reply = Parcel.obtain();

               try {
                  data.writeInterfaceToken(StringDecoder.decode(""));
                  remote.transact(3, data, reply, 0);
                  reply.readException();
               } finally {
                  reply.recycle();
                  data.recycle();
               }
            } catch (RemoteException e) {
               throw rethrow(e);
            }

         }

         public void onAdDisplayed() {
            try {
               Parcel data;
               Parcel reply;
               data = Parcel.obtain();
               reply = Parcel.obtain();

               try {
                  data.writeInterfaceToken(StringDecoder.decode(""));
                  remote.transact(1, data, reply, 0);
                  reply.readException();
               } finally {
                  reply.recycle();
                  data.recycle();
               }
            } catch (RemoteException e) {
               throw rethrow(e);
            }

         }

         public void onAdError(OhRemoteAdError error) {
            try {
               Parcel data;
               Parcel reply;
               data = Parcel.obtain();
               reply = Parcel.obtain();

               try {
                  data.writeInterfaceToken(StringDecoder.decode(""));
                  // Writes the presence marker 1 that the Stub checks before it reads the error
                  // from the parcel.
                  data.writeInt(1);
                  error.writeToParcel(data, 0);
                  remote.transact(4, data, reply, 0);
                  reply.readException();
               } finally {
                  reply.recycle();
                  data.recycle();
               }
            } catch (RemoteException e) {
               throw rethrow(e);
            }

         }

         // Rethrows a checked exception without declaring it.
         @SuppressWarnings("unchecked")
         private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
   }
}
