/*
 * List of booleans whose contents are the first size entries of a backing array. A list with valid
 * false equals only itself and uses the identity hash.
 */
package com.lorvono.landroids.acts.support;

public class BoolList
{
    
    /**
     * Starts with room for 16 entries; slots at or beyond size are ignored by toString, equals and
     * hashCode.
     */
    public boolean[] values = new boolean[16];
    public int size;
    
    public boolean valid = true;
    
        
        @Override
        public String toString() {
            
            if (size == 0)
            {
                // An empty list returns a fixed string without building anything.
                return Strings.decode("Oi8=");
            }
            
            final boolean[] array = values;
            final int size = this.size;
            
            final com.lorvono.landroids.acts.support.FastTextBuilder builder = new com.lorvono.landroids.acts.support.FastTextBuilder(32);
            
            builder.appendChar('[');
            
            // The first element is written before the loop, so the separator falls only between
            // elements: three elements give two separators.
            builder.appendBoolean(array[0]);
            for (int index = 1; index < size; ++index)
            {
                builder.appendString(Strings.decode("TVI="));
                builder.appendBoolean(array[index]);
            }
            
            builder.appendChar(']');
            
            return builder.toString();
        };
    
    
        
        @Override
        public boolean equals(final java.lang.Object object) {
            
            if (object == this)
            {
                return true;
            }
            
            if (!valid)
            {
                return false;
            }
            
            // A null argument fails this test and returns false.
            if ((object instanceof com.lorvono.landroids.acts.support.BoolList) == false)
            {
                return false;
            }
            
            final com.lorvono.landroids.acts.support.BoolList other = (BoolList) object;
            
            if (!other.valid)
            {
                return false;
            }
            
            final int size;
            // Lists of different size are never equal, even if the shorter one is a prefix of the
            // other.
            if ((size = this.size) != other.size)
            {
                return false;
            }
            
            final boolean[] array = values;
            final boolean[] otherArray = other.values;
            
            for (int index = 0; index < size; ++index)
            {
                if (array[index] != otherArray[index])
                {
                    return false;
                }
            }
            
            return true;
        };
    
    
        
        @Override
        public int hashCode() {
            
            if (!valid)
            {
                // This identity hash matches equals, which treats an invalid list as equal only to
                // itself.
                return super.hashCode();
            }
            
            final boolean[] array = values;
            final int length = size;
    
            int result = 1;
            for (int index = 0; index < length; ++index)
            {
                // Uses the same 1231 and 1237 scheme as Arrays.hashCode: for [true], 31*1+1231 =
                // 1262; for [true, false], 31*1262+1237 = 40359.
                result = 31 * result + (array[index] ? 1231 : 1237);
            }
            
            return result;
        }
    
    
}
