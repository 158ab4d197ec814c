// Stand-in for the quote protocol's struct codec library: packs an object of a @StructClass into
// the bytes of a packed C struct, and fills one back from such bytes.
//
// Layout: the @StructField fields of the superclasses come first, then those of the class; within
// a class fields go by ascending order(). Fields without @StructField are skipped. No padding.
// Numbers are written big-endian, as Java writes them (the quote code byte-swaps each value itself
// to reach the little-endian wire). boolean and byte take 1 byte, char and short 2, int and float
// 4, long and double 8. Arrays go at their current length: a null array is empty (nothing written,
// nothing read, it stays null). A nested struct, or a null element of a struct array, packs as a
// struct with default values; unpack creates missing nested structs. A String packs as its bytes
// in the default charset, a List as its elements in turn; neither has a length of its own, so
// unpack can't read them and fails. unpack reads from the start of the data and ignores the rest;
// data shorter than the struct is an error.
package codec;

import struct.StructClass;
import struct.StructField;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StructBytes {

    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    private StructBytes() {
    }

    public static byte[] pack(Object struct) throws ReceiveException {
        if (struct == null) {
            throw new ReceiveException("null struct");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeStruct(new DataOutputStream(bytes), struct);
        } catch (IOException | IllegalAccessException e) {
            throw new ReceiveException("cannot pack " + struct.getClass().getName(), e);
        }
        return bytes.toByteArray();
    }

    public static void unpack(Object struct, byte[] data) throws ReceiveException {
        if (struct == null || data == null) {
            throw new ReceiveException("null struct or data");
        }
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        try {
            readStruct(in, struct);
        } catch (BufferUnderflowException e) {
            throw new ReceiveException("data too short for " + struct.getClass().getName()
                    + " (" + data.length + " bytes)", e);
        } catch (IllegalAccessException e) {
            throw new ReceiveException("cannot unpack " + struct.getClass().getName(), e);
        }
    }

    private static Field[] fieldsOf(Class<?> type) throws ReceiveException {
        Field[] fields = FIELDS.get(type);
        if (fields != null) {
            return fields;
        }
        if (!type.isAnnotationPresent(StructClass.class)) {
            throw new ReceiveException(type.getName() + " is not a struct class");
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> all = new ArrayList<>();
        for (Class<?> c : chain) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(StructField.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    own.add(f);
                }
            }
            Collections.sort(own, new Comparator<Field>() {
                @Override
                public int compare(Field a, Field b) {
                    return Integer.compare(a.getAnnotation(StructField.class).order(),
                            b.getAnnotation(StructField.class).order());
                }
            });
            all.addAll(own);
        }
        fields = all.toArray(new Field[0]);
        FIELDS.put(type, fields);
        return fields;
    }

    private static Object newStruct(Class<?> type) throws ReceiveException {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ReceiveException("cannot create " + type.getName(), e);
        }
    }

    private static void writeStruct(DataOutputStream out, Object struct)
            throws ReceiveException, IOException, IllegalAccessException {
        for (Field f : fieldsOf(struct.getClass())) {
            writeValue(out, f.getType(), f.get(struct));
        }
    }

    private static void writeValue(DataOutputStream out, Class<?> type, Object value)
            throws ReceiveException, IOException, IllegalAccessException {
        if (type == byte.class) {
            out.writeByte((Byte) value);
        } else if (type == boolean.class) {
            out.writeByte((Boolean) value ? 1 : 0);
        } else if (type == short.class) {
            out.writeShort((Short) value);
        } else if (type == char.class) {
            out.writeChar((Character) value);
        } else if (type == int.class) {
            out.writeInt((Integer) value);
        } else if (type == long.class) {
            out.writeLong((Long) value);
        } else if (type == float.class) {
            out.writeInt(Float.floatToRawIntBits((Float) value));
        } else if (type == double.class) {
            out.writeLong(Double.doubleToRawLongBits((Double) value));
        } else if (type.isArray()) {
            if (value == null) {
                return;
            }
            if (type == byte[].class) {
                out.write((byte[]) value);
                return;
            }
            Class<?> element = type.getComponentType();
            int n = Array.getLength(value);
            for (int i = 0; i < n; i++) {
                Object item = Array.get(value, i);
                writeValue(out, item != null && !element.isPrimitive() ? item.getClass() : element, item);
            }
        } else if (type == String.class) {
            if (value != null) {
                out.write(((String) value).getBytes());
            }
        } else if (List.class.isAssignableFrom(type)) {
            if (value != null) {
                for (Object item : (List<?>) value) {
                    if (item != null) {
                        writeValue(out, item.getClass(), item);
                    }
                }
            }
        } else {
            writeStruct(out, value != null ? value : newStruct(type));
        }
    }

    private static void readStruct(ByteBuffer in, Object struct)
            throws ReceiveException, IllegalAccessException {
        for (Field f : fieldsOf(struct.getClass())) {
            Class<?> type = f.getType();
            if (type.isPrimitive()) {
                f.set(struct, readPrimitive(in, type));
            } else if (type.isArray()) {
                readArray(in, f.get(struct));
            } else if (type == String.class || List.class.isAssignableFrom(type)) {
                throw new ReceiveException("field " + f.getName() + " has no fixed length");
            } else {
                Object nested = f.get(struct);
                if (nested == null) {
                    nested = newStruct(type);
                    f.set(struct, nested);
                }
                readStruct(in, nested);
            }
        }
    }

    private static Object readPrimitive(ByteBuffer in, Class<?> type) {
        if (type == byte.class) {
            return in.get();
        } else if (type == boolean.class) {
            return in.get() != 0;
        } else if (type == short.class) {
            return in.getShort();
        } else if (type == char.class) {
            return in.getChar();
        } else if (type == int.class) {
            return in.getInt();
        } else if (type == long.class) {
            return in.getLong();
        } else if (type == float.class) {
            return in.getFloat();
        }
        return in.getDouble();
    }

    private static void readArray(ByteBuffer in, Object array)
            throws ReceiveException, IllegalAccessException {
        if (array == null) {
            return;
        }
        if (array instanceof byte[]) {
            in.get((byte[]) array);
            return;
        }
        Class<?> element = array.getClass().getComponentType();
        int n = Array.getLength(array);
        for (int i = 0; i < n; i++) {
            if (element.isPrimitive()) {
                Array.set(array, i, readPrimitive(in, element));
            } else if (element.isArray()) {
                readArray(in, Array.get(array, i));
            } else if (element == String.class) {
                throw new ReceiveException("String array has no fixed length");
            } else {
                Object item = Array.get(array, i);
                if (item == null) {
                    item = newStruct(element);
                    Array.set(array, i, item);
                }
                readStruct(in, item);
            }
        }
    }
}
