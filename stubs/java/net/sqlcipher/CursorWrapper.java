// Stand-in for net.sqlcipher.CursorWrapper (SQLCipher for Android): hands every call on to the
// wrapped android.database cursor. Nothing is encrypted.
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
