/*
 * Delivers an immediate result for a request code to its registered callback. It maps the request
 * code to a key and clears that key's launched state. If a callback is registered for the key, the
 * value goes straight to it. Otherwise the value is parked as a pending result.
 */
package com.lorvono.landroids.acts.support;

import androidx.activity.ComponentActivity$b;

public class ActivityResultRunnable implements Runnable
{

    public final int index;
    public final ResultContract.ImmediateResult result;
    public final ComponentActivity$b registry;
    
    public ActivityResultRunnable(ComponentActivity$b registry, int index, ResultContract.ImmediateResult result) {
        
        this.registry = registry;
        this.index = index;
        this.result = result;
    }
    
    @Override
    public void run() {
        
        ResultRegistry owner = this.registry;
        int requestCode = this.index;
        Object o = this.result.value;
        
        ResultRegistry target = owner;
        // An unknown request code yields a null key, and the result is dropped without touching
        // any registry state.
        String key = target.requestCodeToKey.get(requestCode);
        
        if (key != null)
        {
    
            // The key stops counting as launched whether or not a callback receives the value.
            target.launchedKeys.remove(key);
            ResultRegistry.CallbackHolder callback = (ResultRegistry.CallbackHolder) target.keyToCallback.get(key);
            
            // With no holder or an empty holder, any earlier parsed entry for the key is removed
            // first, so only this raw value remains pending for it.
            if (callback == null || callback.callback == null)
            {
                target.parsedPendingResults.remove(key);
                target.pendingResults.put(key, o);
            }
            else
            {
                callback.callback.onResult(o);
            }
        }
    }
    
    
}
