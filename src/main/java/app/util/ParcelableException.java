/*
 * Unchecked exception with the usual constructor set, plus one constructor that appends a Parcel's
 * current position and size to the message.
 */
package app.util;

import android.os.Parcel;

public class ParcelableException extends RuntimeException {
    public ParcelableException(String message, Parcel parcel) {
        // Only the position and size are read, so the parcel's contents are not consumed.
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }

    public ParcelableException() {
    }

    public ParcelableException(String message) {
        super(message);
    }

    public ParcelableException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParcelableException(Throwable cause) {
        super(cause);
    }
}
