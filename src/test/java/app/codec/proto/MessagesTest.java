/*
 * Checks the generated message classes, their enums and the small helpers beside them, reading
 * private fields by reflection through field(). The builder test builds a message, changes the
 * builder and builds again, to show that each built message keeps its own values. The dispatch
 * test runs every default instance through dynamicMethod. The enum test pairs forNumber with each
 * verifier's bounds, and the last test covers Optional, MemoizingCache and EmptyIterables.
 */
package app.codec.proto;

import static app.codec.proto.GeneratedMessage.MethodToInvoke.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class MessagesTest {

    /**
     * Reads a field declared on the message's own class, so a field inherited from a superclass is
     * not found and getDeclaredField throws NoSuchFieldException.
     */
    private static Object field(Object message, String name) throws Exception {
        Field field = message.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(message);
    }

    @Test
    public void buildersFillMessagesThatNeverChangeOnceBuilt() throws Exception {
        TextAndBytesMessage.Builder min = TextAndBytesMessage.newBuilder().setText("min").setPayload(ByteString.EMPTY);
        Place.Bounds bounds = Place.Bounds.newBuilder().setMin(min)
                .setMax(TextAndBytesMessage.newBuilder().setText("max")).build();
        // Changing the min builder after bounds is built must leave bounds' min at "min", which
        // the first assertion below checks.
        min.setText("changed");
        ServiceConfig extra = new ServiceConfig();
        Place.PlaceBuilder builder = Place.newBuilder().setName("home").setScore(0.7f).setBounds(bounds)
                .addAllTags(List.of("a", "b")).setExtra(extra);
        Place home = builder.build();
        assertEquals("min", field(field(bounds, "min"), "text"));
        assertEquals("max", field(field(bounds, "max"), "text"));
        assertEquals(0.7f, (float) field(home, "score"), 0f);
        assertSame(bounds, field(home, "bounds"));
        assertSame(extra, field(home, "extra"));
        // 0x2b is binary 101011, so bits 0, 1, 3 and 5 are expected set after the setters above.
        assertEquals(0x2b, field(home, "bitField"));

        // Reusing the builder after build() must not touch home. Home keeps its name and its two
        // tags, while work gets the new name and the tags a, b and c.
        Place work = builder.setName("work").addAllTags(List.of("c")).build();
        assertEquals("home", field(home, "name"));
        assertEquals("work", field(work, "name"));
        assertEquals(List.of("a", "b"), field(home, "tags"));
        assertEquals(List.of("a", "b", "c"), field(work, "tags"));
        // The tags list that a built message holds is read-only, so add throws.
        assertThrows(UnsupportedOperationException.class, () -> ((ProtoList<Object>) field(home, "tags")).add("d"));
    }

    @Test
    public void eachDefaultInstanceDispatchesItsOperations() throws Exception {
        Class<?>[] types = {Annotation.class, BoundingBox.class, BytesMessage.class, Contact.class, Coordinates.class,
            Endpoint.class, Endpoint.Header.class, FilterSettings.class, FloatParams.class, ImageSettings.class,
            IndexParams.class, IndexedPayload.class, Label.class, LabeledBox.class, ListMessage.class, NamedPair.class,
            OptionsMessage.class, Place.class, Place.Bounds.class, Pose.class, Pose.BoundingBox.class,
            Pose.Classification.class, Pose.Detail.class, Pose.Landmark.class, ProgressConfig.class,
            RecordMessage.class, RepeatedMessage.class, ResultList.class, TextAndBytesMessage.class,
            TimedMeasure.class, ZoomConfig.class};
        for (Class<?> type : types) {
            // A class literal does not initialize its class, but forName does, so the static
            // initializer has run before defaultInstances is read.
            Class.forName(type.getName());
            GeneratedMessage<?, ?> message = GeneratedMessage.defaultInstances.get(type);
            // NEW_MUTABLE_INSTANCE must give a new object of the same type, distinct from the
            // default instance.
            GeneratedMessage<?, ?> fresh = (GeneratedMessage<?, ?>) message.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
            assertTrue(type.isInstance(fresh) && fresh != message);
            assertSame(type, message.newBuilderForType().build().getClass());
            assertSame(message, message.dynamicMethod(GET_DEFAULT_INSTANCE, null, null));
            Object info = message.dynamicMethod(BUILD_MESSAGE_INFO, null, null);
            assertSame(message, ((GeneratedMessage.MessageInfo) info).defaultInstance());
            Object parser = message.dynamicMethod(GET_PARSER, null, null);
            assertSame(message, ((GeneratedMessage.DefaultParser<?>) parser).defaultInstance);
            // Asking for the parser twice must give the same object.
            assertSame(parser, message.dynamicMethod(GET_PARSER, null, null));
            // Only Pose and RecordMessage start a fresh instance with memo byte 2, and every other
            // type starts at 1. After SET_MEMOIZED_IS_INITIALIZED with a non-null argument, all of
            // them read 1.
            boolean memoized = type == Pose.class || type == RecordMessage.class;
            assertEquals((byte) (memoized ? 2 : 1), fresh.dynamicMethod(GET_MEMOIZED_IS_INITIALIZED, null, null));
            assertNull(fresh.dynamicMethod(SET_MEMOIZED_IS_INITIALIZED, type, null));
            assertEquals((byte) 1, fresh.dynamicMethod(GET_MEMOIZED_IS_INITIALIZED, null, null));
        }
    }

    @Test
    public void enumsLookUpNumbersThatTheirVerifiersAccept() {
        assertSame(Contact.AddressType.HOME, Contact.AddressType.forNumber(2));
        assertEquals(1, Contact.AddressType.WORK.getNumber());
        assertTrue(Contact.AddressType.WORK.toString().endsWith(" number=1 name=WORK>"));
        assertSame(IndexParams.Algorithm.LINEAR_SEARCH, IndexParams.Algorithm.forNumber(1));
        assertSame(Pose.Landmark.LandmarkType.RIGHT_ANKLE, Pose.Landmark.LandmarkType.forNumber(12));
        assertSame(Pose.Landmark.Visibility.OCCLUDED_SELF, Pose.Landmark.Visibility.forNumber(2));
        assertTrue(Pose.Classification.Kind.TYPE_UNKNOWN.toString().endsWith(" number=0 name=TYPE_UNKNOWN>"));
        assertEquals(3, Rotation.ROTATION_270.getNumber());
        EnumVerifier[] verifiers = {Contact.AddressType.verifier(), IndexParams.Algorithm.verifier(),
            Pose.Classification.Kind.verifier(), Pose.Landmark.LandmarkType.verifier(),
            Pose.Landmark.Visibility.verifier()};
        // The highest number each verifier accepts, index for index with verifiers.
        // Pose.Classification.Kind accepts only 0, so 1 is the first number it rejects.
        int[] highest = {2, 2, 0, 12, 3};
        for (int i = 0; i < verifiers.length; i++) {
            // Both ends are accepted, and the numbers just outside them, -1 and highest plus one,
            // are rejected.
            assertTrue(verifiers[i].isSupported(0) && verifiers[i].isSupported(highest[i]));
            assertFalse(verifiers[i].isSupported(-1) || verifiers[i].isSupported(highest[i] + 1));
        }
    }

    @Test
    public void optionalCacheAndEmptyIterables() {
        // Optional here is the class in this package, not java.util.Optional, and an absent
        // value's get throws IllegalStateException.
        Optional<String> some = Optional.of("x");
        assertTrue(some.isPresent());
        assertEquals("x", some.get());
        assertThrows(NullPointerException.class, () -> Optional.of(null));
        Optional<String> none = Optional.absent();
        assertFalse(none.isPresent());
        assertThrows(IllegalStateException.class, none::get);

        // Counts compute calls. Three gets over two keys must compute only twice, because the
        // second get(1) is answered from the cache.
        AtomicInteger computed = new AtomicInteger();
        MemoizingCache<Integer, String> cache = new MemoizingCache<>() {
            @Override
            protected String compute(Integer key) {
                computed.incrementAndGet();
                return "v" + key;
            }
        };
        assertEquals("v1", cache.get(1));
        assertEquals("v1", cache.get(1));
        assertEquals("v2", cache.get(2));
        assertEquals(2, computed.get());

        // EMPTY_ITERATOR has no element, so next throws instead of returning null.
        assertFalse(EmptyIterables.emptyIterable().iterator().hasNext());
        assertThrows(NoSuchElementException.class, EmptyIterables.EMPTY_ITERATOR::next);
    }
}
