// Stand-in for SQLCipher's SQLiteDatabase: only the passphrase helper the app calls.
package net.sqlcipher.database;

import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    /**
     * The passphrase characters as UTF-8 bytes.
     */
    public static byte[] getBytes(char[] data) {
        java.nio.ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }
}
