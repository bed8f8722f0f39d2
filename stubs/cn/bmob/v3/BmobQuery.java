/*
 * Stand-in for the Bmob SDK and its cloud (cn.bmob.v3), which cannot be reached here: a query over
 * the tables that BmobObject keeps in this process. The row type comes from the listener's type
 * argument; rows are answered as copies, pointers as bare objects unless included.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Filters a table's rows in this process by plain equality, comparing pointers by objectId. It can
 * sort by one field, then pages with skip and limit, and answers copies on the main looper. Unlike
 * the Bmob cloud, there is no network and no query operator other than equality.
 */
public class BmobQuery<T> {
    private final Map<String, Object> where = new LinkedHashMap<>();
    private final Set<String> includes = new HashSet<>();
    private int limit = 10;
    private int skip;
    private String order;

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    public BmobQuery<T> include(String key) {
        includes.add(key);
        return this;
    }

    public void findObjects(final FindListener<T> listener) {
        Class<?> type = rowType(listener);
        List<BmobObject> rows = new ArrayList<>();
        for (BmobObject row : BmobObject.rows(BmobObject.table(type))) {
            if (matches(type, row)) rows.add(row);
        }
        if (order != null) {
            boolean descending = order.startsWith("-");
            // The whole order string is taken as one field name, unlike Bmob, which accepts
            // several comma-separated keys.
            final Field key = BmobObject.field(type, descending ? order.substring(1) : order);
            if (descending) Collections.reverse(rows);
            Comparator<BmobObject> byKey = new Comparator<BmobObject>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(BmobObject a, BmobObject b) {
                    Comparable x = (Comparable) get(key, a);
                    Comparable y = (Comparable) get(key, b);
                    return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                }
            };
            Collections.sort(rows, descending ? Collections.reverseOrder(byKey) : byKey);
        }
        final List<T> found = new ArrayList<>();
        for (int i = skip; i < rows.size() && found.size() < limit; i++) {
            found.add(answer(rows.get(i)));
        }
        BmobObject.post(new Runnable() {
            @Override
            public void run() {
                listener.done(found, null);
            }
        });
    }

    public void getObject(final String objectId, final QueryListener<T> listener) {
        BmobObject row = BmobObject.row(BmobObject.table(rowType(listener)), objectId);
        final T found = row == null ? null : answer(row);
        BmobObject.post(new Runnable() {
            @Override
            public void run() {
                listener.done(found, found == null ? new BmobException(101, "object not found for " + objectId) : null);
            }
        });
    }

    private boolean matches(Class<?> type, BmobObject row) {
        for (Map.Entry<String, Object> condition : where.entrySet()) {
            Field f = BmobObject.field(type, condition.getKey());
            Object value = f == null ? null : get(f, row);
            Object wanted = condition.getValue();
            if (wanted instanceof BmobObject) {
                if (!(value instanceof BmobObject)) return false;
                value = ((BmobObject) value).getObjectId();
                wanted = ((BmobObject) wanted).getObjectId();
            }
            if (!Objects.equals(value, wanted)) return false;
        }
        return true;
    }

    /** A copy of the row whose pointers are the stored objects when included, else bare ids. */
    @SuppressWarnings("unchecked")
    private T answer(BmobObject row) {
        BmobObject copy = BmobObject.copy(row);
        try {
            for (Field f : BmobObject.fields(copy.getClass())) {
                Object pointer = f.get(copy);
                if (!(pointer instanceof BmobObject)) continue;
                String id = ((BmobObject) pointer).getObjectId();
                BmobObject stored = BmobObject.row(BmobObject.table(pointer.getClass()), id);
                if (includes.contains(f.getName()) && stored != null) {
                    f.set(copy, BmobObject.copy(stored));
                } else {
                    BmobObject bare = (BmobObject) pointer.getClass().getDeclaredConstructor().newInstance();
                    BmobObject.field(BmobObject.class, "objectId").set(bare, id);
                    f.set(copy, bare);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return (T) copy;
    }

    private static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> rowType(Object listener) {
        return (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
