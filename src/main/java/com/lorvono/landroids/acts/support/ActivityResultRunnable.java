package com.lorvono.landroids.acts.support;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public class ActivityResultRunnable implements Runnable
{

    public final int index;
    public final ActivityResultContract.SynchronousResult result;
    public final ActivityResultRegistry registry;
    
    public ActivityResultRunnable(ActivityResultRegistry registry, int index, ActivityResultContract.SynchronousResult result) {
        
        this.registry = registry;
        this.index = index;
        this.result = result;
    }
    
    @Override
    public void run() {
        
        ActivityResultRegistry owner = this.registry;
        int requestCode = this.index;
        Object o = this.result.getValue();
        
        // The registry's request-code and callback maps are private: its public dispatchResult looks the key up
        // and hands the result to the callback, or keeps it pending.
        owner.dispatchResult(requestCode, o);
    }
    
    
}
