// Stand-in for Realm (its Android native library cannot load on the JVM): a small store that keeps
// the objects created in transactions in insertion order and writes them all, at each commit, to a
// file in the app's files dir, which init reads back.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class Realm {

    private static File file;
    static ArrayList<RealmObject> objects;

    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        objects = new ArrayList<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                objects = (ArrayList<RealmObject>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The configuration is ignored and every instance shares the static list, whereas Realm opens
     * the store that the configuration names.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
    }

    /**
     * No open transaction is required here, whereas Realm throws when createObject runs outside
     * one.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(objects);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Nothing stays open: the file is opened and closed at each commit. */
    public void close() {
    }
}
