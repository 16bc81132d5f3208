/*
 * Wraps a long read as an unsigned 64-bit number: ordering and printing treat it as unsigned,
 * while equality and hashing use the raw bits.
 */
package app.util;

import app.login.ui.IconActionButton;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        long other = ((UnsignedLong) obj).value;
        // Flipping the sign bit makes signed comparison order the values as unsigned
        long flipped = this.value ^ Long.MIN_VALUE;
        long otherFlipped = other ^ Long.MIN_VALUE;
        if (flipped < otherFlipped) {
            return -1;
        }
        return flipped == otherFlipped ? 0 : 1;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof UnsignedLong) && this.value == ((UnsignedLong) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return IconActionButton.toUnsignedString(10, this.value);
    }
}
