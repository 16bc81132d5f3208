/*
 * A CommissionRecordDto subtype that adds nothing; it passes the socket class to the superclass.
 */
package app.ssl;

public final class LegacySocketAdapter extends CommissionRecordDto {
    public LegacySocketAdapter(Class sslSocketClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
