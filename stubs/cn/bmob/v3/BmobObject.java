/*
 * Stand-in for the Bmob SDK and its cloud (cn.bmob.v3), which cannot be reached here. The cloud's
 * tables are kept in this process: save() stores a copy, update() writes over the stored row, and
 * BmobQuery reads copies back, so a caller's change reaches the store only through update().
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every table in a static map in this process, and save() and update() change that map at
 * once and answer later on the main looper. Unlike the Bmob cloud, there is no network, and
 * nothing outlives the process.
 */
public class BmobObject implements Serializable {
    /** Table name to its rows, in the order they were saved. */
    static final Map<String, List<BmobObject>> TABLES = new HashMap<>();
    private static long lastId;

    private String objectId;
    private String createdAt;
    /** Fields whose next update adds 1 to the stored value instead of writing the local one. */
    private transient Set<String> increments;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void save(final SaveListener<String> listener) {
        insert();
        final String id = objectId;
        post(new Runnable() {
            @Override
            public void run() {
                listener.done(id, null);
            }
        });
    }

    public void increment(String key) {
        if (increments == null) increments = new HashSet<>();
        increments.add(key);
    }

    public void update(final UpdateListener listener) {
        final BmobObject stored = row(table(getClass()), objectId);
        if (stored != null) {
            BmobObject local = copy(this);
            try {
                for (Field f : fields(getClass())) {
                    if (f.getDeclaringClass() == BmobObject.class) continue;
                    if (increments != null && increments.contains(f.getName())) {
                        f.set(stored, ((Number) f.get(stored)).intValue() + 1);
                    } else {
                        f.set(stored, f.get(local));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            increments = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.done(stored == null ? new BmobException(101, "object not found for " + objectId) : null);
            }
        });
    }

    /** Gives this object a new id and creation time and stores a copy of it. */
    void insert() {
        // Ids here come from a counter, in base 36, that starts again with each process, unlike
        // the ids that the Bmob server assigns.
        objectId = Long.toString(36L * 36 * 36 * 36 * 36 + ++lastId, 36);
        createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        List<BmobObject> rows = TABLES.get(table(getClass()));
        if (rows == null) TABLES.put(table(getClass()), rows = new ArrayList<>());
        rows.add(copy(this));
    }

    static String table(Class<?> type) {
        return BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
    }

    static List<BmobObject> rows(String table) {
        List<BmobObject> rows = TABLES.get(table);
        return rows == null ? new ArrayList<BmobObject>() : rows;
    }

    static BmobObject row(String table, String objectId) {
        for (BmobObject o : rows(table)) {
            if (o.objectId.equals(objectId)) return o;
        }
        return null;
    }

    /** The instance fields of a class and its superclasses up to BmobObject. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(final T o) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(o);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    try {
                        return Class.forName(desc.getName(), false, o.getClass().getClassLoader());
                    } catch (ClassNotFoundException e) {
                        return super.resolveClass(desc);
                    }
                }
            };
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
