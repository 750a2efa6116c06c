/*
 * Turns an exclusive end into an inclusive IntSpan with step 1. An end of Integer.MIN_VALUE
 * returns EMPTY, because end minus 1 would overflow.
 */
package app.internal;

import ranges.IntSpan;

public abstract class IntRanges {
    public static IntSpan createRange(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            return IntSpan.EMPTY;
        }
        return new IntSpan(start, end - 1, 1);
    }
}
