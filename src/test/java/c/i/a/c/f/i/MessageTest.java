/*
 * Exercises builders, enum lookups, UTF-8 decoding helpers, a byte iterator and schema lookups in
 * this package, reading private fields by reflection through get(). Each test calls the classes
 * directly and states their expected results only through assertions.
 */
package c.i.a.c.f.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class MessageTest {

    /**
     * Looks the field up on the message's own class only, so inherited fields are not found.
     */
    private static Object get(Object message, String name) throws Exception {
        Field f = message.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(message);
    }

    @Test
    public void x0BuilderSetsFieldsAndLeavesBuiltMessageAlone() throws Exception {
        x0.a_2 nested = x0.a_2.m().a("id").build();
        x0.b_2 builder = x0.n().a("name").a(true).a(nested).a(xi.m());
        x0 first = builder.build();
        // Building twice with no change in between must give the same instance. A build after more
        // setter calls must give a new one, while first keeps its name and true.
        assertSame(first, builder.build());
        x0 second = builder.a("other").a(false).build();
        assertEquals("name", get(first, "zzcwg"));
        assertEquals(true, get(first, "zzcwj"));
        assertSame(nested, get(first, "zzcwp"));
        assertSame(xi.m(), get(first, "zzsx"));
        // Four setter calls give four flag bits: 1 | 0x20 | 0x1000 | 0x4000 is 0x5021.
        assertEquals(1 | 0x20 | 0x1000 | 0x4000, get(first, "zzf"));
        assertEquals("other", get(second, "zzcwg"));
        assertEquals(false, get(second, "zzcwj"));
        assertSame(xi.m(), get(second, "zzsx"));
    }

    @Test
    public void n7BuilderAddsBuiltNestedMessages() throws Exception {
        n7.a_2 builder = n7.m().a(new m7.a_2());
        n7 first = builder.build();
        // Adding to the builder after first was built must leave first with one item, while second
        // has two.
        n7 second = builder.a(new m7.a_2()).build();
        assertEquals(1, ((List<?>) get(first, "zzty")).size());
        List<?> items = (List<?>) get(second, "zzty");
        assertEquals(2, items.size());
        assertTrue(items.get(0) instanceof m7);
    }

    @Test
    public void enumLookupsAndValidators() {
        assertSame(n6.a_2.ISBN, n6.a_2.forNumber(3));
        // Numbers with no constant, such as 13 here and 1 for nb.b_2, give null rather than an
        // exception.
        assertNull(n6.a_2.forNumber(13));
        assertEquals(12, n6.a_2.DRIVER_LICENSE.getNumber());
        assertTrue(n6.a_2.internalGetVerifier().isInRange(12));
        assertFalse(n6.a_2.internalGetVerifier().isInRange(-1));
        assertSame(nb.b_2.DETECTOR_PHOTOS_V0, nb.b_2.forNumber(2));
        assertNull(nb.b_2.forNumber(1));
        assertTrue(nb.b_2.internalGetVerifier().isInRange(0));
        assertFalse(nb.b_2.internalGetVerifier().isInRange(1));
        assertFalse(xb.a.isInRange(0));
        assertFalse(y.a.isInRange(0));
    }

    @Test
    public void miDecodesUtf8AndRejectsMalformed() throws Exception {
        char[] c = new char[5];
        // In UTF-8 the string takes 10 bytes: a at 0, é at 1 to 2, € at 3 to 5 and the emoji at 6
        // to 9. The emoji decodes to a surrogate pair that fills chars 3 and 4 of c.
        byte[] b = "a\u00e9\u20ac\ud83d\ude00".getBytes(StandardCharsets.UTF_8);
        assertTrue(mi.isOneByte(b[0]) && mi.isTwoBytes(b[1]) && mi.isThreeBytes(b[3]) && !mi.isThreeBytes(b[6]));
        mi.handleOneByte(b[0], c, 0);
        mi.handleTwoBytes(b[1], b[2], c, 1);
        mi.handleThreeBytes(b[3], b[4], b[5], c, 2);
        mi.handleFourBytes(b[6], b[7], b[8], b[9], c, 3);
        assertEquals("a\u00e9\u20ac\ud83d\ude00", new String(c));
        // Each case is invalid UTF-8: C0 80 is an overlong encoding of NUL, ED A0 80 encodes a
        // surrogate, and F4 90 80 80 lies past U+10FFFF.
        assertThrows(mf.class, () -> mi.handleTwoBytes((byte) 0xC0, (byte) 0x80, c, 0));
        assertThrows(mf.class, () -> mi.handleThreeBytes((byte) 0xED, (byte) 0xA0, (byte) 0x80, c, 0));
        assertThrows(mf.class, () -> mi.handleFourBytes((byte) 0xF4, (byte) 0x90, (byte) 0x80, (byte) 0x80, c, 0));
    }

    @Test
    public void xdIteratesBytes() {
        // The bytes are 7 and -1: nextByte gives the primitive and next gives the boxed Byte. Once
        // both are read, nextByte throws.
        xd it = new xd(new ud(new byte[]{7, -1}));
        assertEquals(7, it.nextByte());
        assertEquals(Byte.valueOf((byte) -1), it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::nextByte);
        assertFalse(new xd(ud.EMPTY).hasNext());
    }

    @Test
    public void onlyLiteSchemasArePresent() {
        assertNull(mg.a());
        assertTrue(mg.b() instanceof jg);
        assertNull(xg.a());
        assertTrue(xg.b() instanceof yg);
    }
}
