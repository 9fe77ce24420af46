/*
 * Holds two mutable values, with equality checked against androidx Pair's first and second fields
 * and a hash that XORs both hashes, counting null as 0.
 */
package com.lorvono.landroids.acts.support;
import androidx.core.util.Pair;

public class ValuePair<T> {
    public T second;
    public T first;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        //当且仅当两个值都相等时才返回true
        //注意，比较是空安全的
        return ((pair.first == first || (pair.first != null && pair.first.equals(first))) && ((pair.second == second || (pair.second != null && pair.second.equals(second)))));
    }

    @Override
    public int hashCode() {
        // XOR makes the hash symmetric: swapping first and second leaves it unchanged.
        return (second == null ? 0 : second.hashCode())
                ^ (first == null ? 0 : first.hashCode());
    }

    @Override
    public String toString() {
        return Strings.decode("") + first + " " + second + Strings.decode("");
    }
}
