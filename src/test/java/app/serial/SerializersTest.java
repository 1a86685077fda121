/*
 * Tests the project's own kotlinx.serialization serializers and descriptors, each driven through
 * the default Json instance. Encoding and decoding run as round trips through JSON text, while the
 * descriptor tests call SerialDescriptor accessors directly. The static helpers prim and hash
 * build a primitive descriptor or a renamed wrapped descriptor, so descriptorHash can be compared
 * across inputs that differ in one property at a time.
 */
package app.serial;

import static org.junit.Assert.*;

import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SerializersTest {
    static final Json JSON = Json.Default;
    // Built-in serializer for kotlin.String, reached from Java through the String companion
    // object; the nullable test wraps it.
    static final KSerializer STR = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);

    @Test
    public void nullableSerializerWritesNullOrValue() {
        // JSON null decodes to Java null and a quoted string decodes to its value, so the wrapper
        // handles null itself and passes every other value to STR.
        KSerializer ser = new NullableSerializer(STR);
        assertEquals("null", JSON.encodeToString(ser, null));
        assertEquals("\"a\"", JSON.encodeToString(ser, "a"));
        assertNull(JSON.decodeFromString(ser, "null"));
        assertEquals("a", JSON.decodeFromString(ser, "\"a\""));
    }

    @Test
    public void objectSerializerWritesEmptyStructure() {
        Object marker = new Object();
        // Encodes as an empty JSON object, and decoding returns the very instance given to the
        // constructor, checked by identity rather than by equality.
        KSerializer ser = new ObjectSerializer("Marker", marker);
        assertEquals("{}", JSON.encodeToString(ser, marker));
        assertSame(marker, JSON.decodeFromString(ser, "{}"));
    }

    @Test
    public void nothingSerializerRefuses() {
        // Both directions refuse. Encoding only has to throw some RuntimeException, decoding has
        // to throw SerializationException, and even reading an element name from its descriptor
        // throws IllegalStateException.
        assertThrows(RuntimeException.class, () -> JSON.encodeToString(NothingSerializer.INSTANCE, "x"));
        assertThrows(SerializationException.class, () -> JSON.decodeFromString(NothingSerializer.INSTANCE, "{}"));
        assertThrows(IllegalStateException.class, () -> NothingSerializer.INSTANCE.getDescriptor().getElementName(0));
    }

    @Test
    public void primitiveDescriptorHasNoElements() {
        PrimitiveDescriptor d = new PrimitiveDescriptor("my.Int", PrimitiveKind.INT.INSTANCE);
        // A primitive descriptor keeps the serial name and kind it was given and reports zero
        // elements.
        assertEquals("my.Int INT 0", d.getSerialName() + " " + d.getKind() + " " + d.getElementsCount());
        // With zero elements, every element accessor, by index or by name, throws
        // IllegalStateException instead of returning a default.
        for (ThrowingRunnable r : new ThrowingRunnable[] {() -> d.getElementName(0), () -> d.getElementIndex("a"),
                () -> d.getElementDescriptor(0), () -> d.isElementOptional(0), () -> d.getElementAnnotations(0)}) {
            assertThrows(IllegalStateException.class, r);
        }
    }

    @Test
    public void primitiveArraySerializerWritesContents() {
        // The subclass only supplies how to count an int array and how to write its items. The
        // base class supplies the descriptor, whose name for an Int element serializer is expected
        // to be kotlin.IntArray, and the output is a JSON array.
        KSerializer ser = new PrimitiveArraySerializer(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE)) {
            protected int collectionSize(Object a) {
                return ((int[]) a).length;
            }

            protected void writeContents(CompositeEncoder e, Object a, int size) {
                // Writes items 0 to size-1, each under its own index against the array descriptor,
                // so {1, 2, 3} gives [1,2,3].
                for (int i = 0; i < size; i++) e.encodeIntElement(getDescriptor(), i, ((int[]) a)[i]);
            }
        };
        assertEquals("kotlin.IntArray", ser.getDescriptor().getSerialName());
        assertEquals("[1,2,3]", JSON.encodeToString(ser, new int[] {1, 2, 3}));
    }

    static SerialDescriptor prim(String name, PrimitiveKind kind) {
        return new PrimitiveDescriptor(name, kind);
    }

    static int hash(String name, SerialDescriptor element, SerialDescriptor... params) {
        // With no element, hashes a plain INT descriptor named name. Otherwise it wraps element
        // and overrides only its serial name, so two calls with the same name differ only where
        // their element or params differ.
        SerialDescriptor d = element == null ? prim(name, PrimitiveKind.INT.INSTANCE) : new WrappedDescriptor(element) {
            public String getSerialName() {
                return name;
            }
        };
        return DescriptorHashKt.descriptorHash(d, params);
    }

    @Test
    public void descriptorHashFollowsNameParamsAndElements() {
        SerialDescriptor a = prim("a", PrimitiveKind.INT.INSTANCE);
        // The serial name alone changes the hash.
        assertNotEquals(hash("a", null), hash("b", null));
        // Adding a type parameter changes the hash of an otherwise identical descriptor.
        assertNotEquals(hash("a", null), hash("a", null, a));
        // Equal but distinct element descriptors give equal hashes, so the hash follows content
        // and not identity. Changing the element's name or its kind changes the hash.
        assertEquals(hash("L", a), hash("L", prim("a", PrimitiveKind.INT.INSTANCE)));
        assertNotEquals(hash("L", a), hash("L", prim("b", PrimitiveKind.INT.INSTANCE)));
        assertNotEquals(hash("L", a), hash("L", prim("a", PrimitiveKind.LONG.INSTANCE)));
    }
}
