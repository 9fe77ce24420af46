/*
 * Reports how many processors the runtime makes available and holds three string constants.
 */
package com.lorvono.landroids.acts.support;

public final class CpuUtils
{
    
    
    public static final String PREFERENCE_A = Strings.decode("");
    public static final String PREFERENCE_B = Strings.decode("");
    public static final String PREFERENCE_C = Strings.decode("");


    public static int availableProcessorCount() {
	    // The count is read on each call, not cached.
	    return java.lang.Runtime.getRuntime().availableProcessors();
    }

}
