// Stand-in for net.sqlcipher.Cursor (SQLCipher for Android), whose native library cannot load on
// the JVM. The cursors it names are plain android.database.sqlite cursors: nothing is encrypted.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
