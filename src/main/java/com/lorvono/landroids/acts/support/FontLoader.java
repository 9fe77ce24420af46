package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FontLoader {

   static {
      StringDecoder.decode("");
   }

   public abstract static class FontCallback {
      public abstract void onFontRetrieved(Typeface typeface);

      public abstract void onFontRetrievalFailed(int reason);
   }

   public static class FontFamilyResult {
      public final int statusCode;
      public final FontInfo[] fonts;

      @Deprecated
      public FontFamilyResult(int statusCode, FontInfo[] fonts) {
         this.statusCode = statusCode;
         this.fonts = fonts;
      }
   }

   public static class FontInfo {
      public final Uri uri;
      public final int ttcIndex;
      public final int weight;
      public final boolean italic;
      public final int resultCode;

      @Deprecated
      public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
         if (uri == null) {
            throw null;
         } else {
            this.uri = uri;
            this.ttcIndex = ttcIndex;
            this.weight = weight;
            this.italic = italic;
            this.resultCode = resultCode;
         }
      }

   }

   public static Typeface getFont(Context context, FontRequest request, int style, boolean isBlocking, int timeout, Handler handler, FontCallback fontCallback) {
      CallbackDispatcher callback = new CallbackDispatcher(fontCallback, handler);
      if (isBlocking) {
         String id = FontWorker.createCacheId(request, style);
         Typeface cachedTypeface = FontWorker.typefaceCache.get(id);
         if (cachedTypeface != null) {
            CallbackDispatcher fontCallbackWrapper = callback;
            FontCallback fontCallback1 = fontCallbackWrapper.callback;
            fontCallbackWrapper.handler.post(new TypefaceRetrievedTask(fontCallbackWrapper, fontCallback1, cachedTypeface));
            return cachedTypeface;
         } else if (timeout == -1) {
            FontWorker.TypefaceResult result = FontWorker.getFontSync(id, context, request, style);
            callback.onTypefaceResult(result);
            return result.typeface;
         } else {
            AsyncFontLoad task = new AsyncFontLoad(id, context, request, style);

            try {
               Future future = FontWorker.backgroundExecutor.submit(task);
               Object value;
               try {
                  value = future.get((long) timeout, TimeUnit.MILLISECONDS);
               } catch (ExecutionException e) {
                  throw new RuntimeException(e);
               } catch (InterruptedException e) {
                  throw e;
               } catch (TimeoutException e) {
                  throw new InterruptedException(StringDecoder.decode(""));
               }
               FontWorker.TypefaceResult result = (FontWorker.TypefaceResult) value;
               callback.onTypefaceResult(result);
               return result.typeface;
            } catch (InterruptedException e) {
               CallbackDispatcher fontCallbackWrapper = callback;
               FontCallback fontCallback2 = fontCallbackWrapper.callback;
               fontCallbackWrapper.handler.post(new RetrievalFailedTask(fontCallbackWrapper, fontCallback2, -3));
               return null;
            }
         }
      } else {
         String id = FontWorker.createCacheId(request, style);
         Typeface cachedTypeface = FontWorker.typefaceCache.get(id);
         if (cachedTypeface != null) {
            CallbackDispatcher fontCallbackWrapper = callback;
            FontCallback fontCallback3 = fontCallbackWrapper.callback;
            fontCallbackWrapper.handler.post(new TypefaceRetrievedTask(fontCallbackWrapper, fontCallback3, cachedTypeface));
            return cachedTypeface;
         } else {
            CallbackReply reply = new CallbackReply(callback);
            synchronized (FontWorker.pendingLock) {
               ArrayList<ReplyCallback<FontWorker.TypefaceResult>> requests = FontWorker.pendingReplies.getOrDefault(id, null);
               if (requests != null) {
                  requests.add(reply);
                  return null;
               }

               ArrayList<ReplyCallback<FontWorker.TypefaceResult>> newRequests = new ArrayList<>();
               newRequests.add(reply);
               FontWorker.pendingReplies.put(id, newRequests);
            }

            AsyncFontLoad Call = new AsyncFontLoad(id, context, request, style);
            Executor executor = FontWorker.backgroundExecutor;
            PendingRepliesDispatcher reply2 = new PendingRepliesDispatcher(id);
            Handler newHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
            executor.execute(new ReplyRunnable<>(newHandler, Call, reply2));
            return null;
         }
      }
   }

}
