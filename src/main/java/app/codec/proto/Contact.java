/*
 * Holds a message with an int code, three string fields and a bitmask, plus the AddressType enum
 * of three numbered constants. Class initialisation creates and registers the default instance.
 * The dispatch method serves the builder, the message info and a lazily built parser from that
 * instance. The message info array carries AddressType's verifier, which ties the enum to the
 * message description. forNumber turns an int back into a constant and getNumber goes the other
 * way.
 */
package app.codec.proto;

public final class Contact
extends GeneratedMessage<Contact, Contact.ContactBuilder>
implements MessageMarker {
    private static volatile Parser<Contact> cachedParser;
    private static final Contact defaultInstance;
    private int bitField;
    private int code;
    private String city;
    private String line;
    private String region;

    static {
        Contact contact;
        defaultInstance = contact = new Contact();
        GeneratedMessage.registerDefaultInstance(Contact.class, contact);
    }

    private Contact() {
        this.line = "";
        this.city = "";
        // The strings start non-null, while code and bitField keep Java's zero default.
        this.region = "";
    }

    // Runtime hook: the method index selects instance, builder, message info, default instance or parser
    @Override
    protected final Object dynamicMethod(int method, Object object, Object object2) {
        switch (MethodTypeSwitchMap.MAP[method - 1]) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte)1;
            }
            case 5: {
                // The volatile read skips the lock once a parser exists, and the second read
                // inside the lock stops two threads that both saw null from each building a
                // parser.
                Object obj = cachedParser;
                if (obj == null) {
                    synchronized (Contact.class) {
                        obj = cachedParser;
                        if (obj == null) {
                            obj = new GeneratedMessage.DefaultParser(defaultInstance);
                            cachedParser = (Parser)obj;
                        }
                    }
                }
                return obj;
            }
            case 4: {
                return defaultInstance;
            }
            case 3: {
                // The array's last element hands AddressType's EnumVerifier to the message info,
                // and it is the only entry that is not a string.
                return GeneratedMessage.newMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", AddressType.verifier()});
            }
            case 2: {
                return new ContactBuilder();
            }
            case 1: 
        }
        return new Contact();
    }

    public static final class ContactBuilder
    extends GeneratedMessage.Builder<Contact, ContactBuilder>
    implements MessageMarker {
        private ContactBuilder() {
            super(Contact.defaultInstance);
        }
    }

    public enum AddressType implements NumberedEnum {
        UNKNOWN(0),
        WORK(1),
        HOME(2);

        private final int number;

        static {
            new AddressTypeMap();
        }

        AddressType(int number) {
            this.number = number;
        }

        /**
         * Maps 0, 1 and 2 to UNKNOWN, WORK and HOME, and any other int, such as 5 or -1, to null,
         * so callers must handle null.
         */
        public static AddressType forNumber(int number) {
            if (number != 0) {
                if (number != 1) {
                    if (number != 2) {
                        return null;
                    }
                    return HOME;
                }
                return WORK;
            }
            return UNKNOWN;
        }

        public static EnumVerifier verifier() {
            return AddressTypeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.number;
        }

        @Override
        public final String toString() {
            // For HOME the text ends with "number=2 name=HOME>"; the identity hash makes the
            // middle part differ between runs.
            return "<" + AddressType.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number="
                    + this.number + " name=" + name() + ">";
        }
    }
}
