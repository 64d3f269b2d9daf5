/** Stand-in for the Google Mobile Ads map base: a(String) reads a Base64 Java-serialized HashMap. */
package com.google.android.gms.internal;

import android.util.Base64;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

public abstract class uf<K, V> {
    protected abstract HashMap<K, V> a();

    public static HashMap a(String data) {
        if (data == null || data.isEmpty()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return (HashMap) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
