/*
 * Constants and helpers for the protobuf wire format. A tag packs a field number above three low
 * bits that hold the wire type; makeTag builds it, and getTagWireType and getTagFieldNumber split
 * it apart. FieldType ties each protobuf field type to its Java value kind and wire type, and the
 * MESSAGE_SET tags are built from the same helpers at class load.
 */
package unnamed;

public abstract class WireFormat {
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_START_GROUP = 3;
    public static final int WIRETYPE_END_GROUP = 4;
    public static final int WIRETYPE_FIXED32 = 5;

    static final int TAG_TYPE_BITS = 3;
    /**
     * Three bits give mask 7, binary 111.
     */
    static final int TAG_TYPE_MASK = (1 << TAG_TYPE_BITS) - 1;

    public static int getTagWireType(int tag) {
        // Tag 26 gives 26 & 7 = 2, length-delimited.
        return tag & TAG_TYPE_MASK;
    }

    public static int getTagFieldNumber(int tag) {
        // Unsigned shift keeps a negative tag from giving a negative field number; tag 26 gives 3.
        return tag >>> TAG_TYPE_BITS;
    }

    public static int makeTag(int fieldNumber, int wireType) {
        // Field 3 with wire type 2 gives (3 << 3) | 2 = 26; wireType must fit in three bits or it
        // overlaps the field number.
        return (fieldNumber << TAG_TYPE_BITS) | wireType;
    }

    public enum JavaType {
        INT(0),
        LONG(0L),
        FLOAT(0F),
        DOUBLE(0D),
        BOOLEAN(false),
        STRING(""),
        BYTE_STRING(ByteStrings.EMPTY),
        ENUM(null),
        MESSAGE(null);

        /**
         * Zero-like default for each Java kind; ENUM and MESSAGE have none and use null.
         */
        public final Object defaultDefault;

        JavaType(Object defaultDefault) {
            this.defaultDefault = defaultDefault;
        }
    }


    public enum FieldType {
        DOUBLE(JavaType.DOUBLE, WIRETYPE_FIXED64),
        FLOAT(JavaType.FLOAT, WIRETYPE_FIXED32),
        INT64(JavaType.LONG, WIRETYPE_VARINT),
        UINT64(JavaType.LONG, WIRETYPE_VARINT),
        INT32(JavaType.INT, WIRETYPE_VARINT),
        FIXED64(JavaType.LONG, WIRETYPE_FIXED64),
        FIXED32(JavaType.INT, WIRETYPE_FIXED32),
        BOOL(JavaType.BOOLEAN, WIRETYPE_VARINT),
        STRING(JavaType.STRING, WIRETYPE_LENGTH_DELIMITED) {
            @Override
            public boolean isPackable() {
                return false;
            }
        },
        GROUP(JavaType.MESSAGE, WIRETYPE_START_GROUP) {
            @Override
            public boolean isPackable() {
                return false;
            }
        },
        MESSAGE(JavaType.MESSAGE, WIRETYPE_LENGTH_DELIMITED) {
            @Override
            public boolean isPackable() {
                return false;
            }
        },
        BYTES(JavaType.BYTE_STRING, WIRETYPE_LENGTH_DELIMITED) {
            @Override
            public boolean isPackable() {
                return false;
            }
        },
        UINT32(JavaType.INT, WIRETYPE_VARINT),
        ENUM(JavaType.ENUM, WIRETYPE_VARINT),
        SFIXED32(JavaType.INT, WIRETYPE_FIXED32),
        SFIXED64(JavaType.LONG, WIRETYPE_FIXED64),
        SINT32(JavaType.INT, WIRETYPE_VARINT),
        SINT64(JavaType.LONG, WIRETYPE_VARINT);

        public final JavaType javaType;
        public final int wireType;

        FieldType(JavaType javaType, int wireType) {
            this.javaType = javaType;
            this.wireType = wireType;
        }


        public JavaType getJavaType() {
            return javaType;
        }


        public int getWireType() {
            return wireType;
        }

        /**
         * Only STRING, GROUP, MESSAGE and BYTES override this to false; every other type may use
         * packed encoding.
         */
        public boolean isPackable() {
            return true;
        }
    }

    static final int MESSAGE_SET_ITEM = 1;
    static final int MESSAGE_SET_TYPE_ID = 2;
    static final int MESSAGE_SET_MESSAGE = 3;
    /**
     * Field 1 with START_GROUP gives 11 and with END_GROUP 12; the type id tag is 16 and the
     * message tag 26.
     */
    public static final int MESSAGE_SET_ITEM_TAG = makeTag(MESSAGE_SET_ITEM, WIRETYPE_START_GROUP);
    public static final int MESSAGE_SET_ITEM_END_TAG = makeTag(MESSAGE_SET_ITEM, WIRETYPE_END_GROUP);
    public static final int MESSAGE_SET_TYPE_ID_TAG = makeTag(MESSAGE_SET_TYPE_ID, WIRETYPE_VARINT);
    public static final int MESSAGE_SET_MESSAGE_TAG = makeTag(MESSAGE_SET_MESSAGE, WIRETYPE_LENGTH_DELIMITED);

}
