/*
 * Decodes a tagged binary value format from a ByteCursor into Serializable Java objects.
 * readAmfType reads the payload for a type byte that the caller has already consumed, and it
 * recurses for nested objects and lists. readableToMapValue handles counted key/value maps and
 * readableToStringValue handles strings with a 16-bit length. Every read advances the shared
 * cursor, so values must be decoded strictly in stream order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class AmfDecoder extends PayloadReaderBase {
    public long timestamp;
    public long[] offsets;
    public long[] lengths;

    public AmfDecoder(Object output, int type) {
        super(output, type);
    }

    /**
     * Type codes are 0 for an 8-byte double, 1 for a boolean byte where only 1 is true, 2 for a
     * string, 3 for keyed pairs up to an end type, 8 for a counted map, 0xa for a counted list and
     * 0xb for a date; any other code returns null without consuming payload bytes.
     */
    public static Serializable readAmfType(int type, ByteCursor readable) {
        switch (type) {
            case 0x0:
                return Double.longBitsToDouble(readable.readLong());
            case 0x1:
                return readable.readUnsignedByte() == 1;
            case 0x2:
                return readableToStringValue(readable);
            case 0x3: {
                HashMap<String, Serializable> output = new HashMap<>();
                while (true) {
                    String key = readableToStringValue(readable);
                    int dataType = readable.readUnsignedByte();
                    // type 9 marks the end of the object
                    if (dataType == 9) {
                        return output;
                    }
                    // Null values from unknown types are dropped, so the result can hold fewer
                    // entries than the stream; a repeated key keeps its last value.
                    Serializable value = readAmfType(dataType, readable);
                    if (value != null) {
                        output.put(key, value);
                    }
                }
            }
            case 0x8:
                return readableToMapValue(readable);
            case 0xa: {
                int arrayLength = readable.readInt();
                ArrayList<Serializable> array = new ArrayList<>();
                for (int i = 0; i < arrayLength; i++) {
                    Serializable arrayValue = readAmfType(readable.readUnsignedByte(), readable);
                    if (arrayValue != null) {
                        array.add(arrayValue);
                    }
                }
                return array;
            }
            case 0xb: {
                // The double is a millisecond count, truncated to long; the two bytes after it are
                // skipped unread.
                Date date = new Date((long) Double.longBitsToDouble(readable.readLong()));
                readable.skip(2);
                return date;
            }
            default:
                return null;
        }
    }

    public static HashMap<String, Serializable> readableToMapValue(ByteCursor readable) {
        int mapLength = readable.readInt();
        HashMap<String, Serializable> mapValue = new HashMap<>();
        for (int i = 0; i < mapLength; i++) {
            String key = readableToStringValue(readable);
            Serializable value = readAmfType(readable.readUnsignedByte(), readable);
            if (value != null) {
                mapValue.put(key, value);
            }
        }
        return mapValue;
    }

    public static String readableToStringValue(ByteCursor readable) {
        // The unsigned 16-bit length allows 0 to 65535 bytes, decoded with the platform default
        // charset. For example, length 5 at position 10 takes bytes 10 to 14 and leaves the cursor
        // at 15.
        int length = readable.readUnsignedShort();
        int prevPosition = readable.position;
        readable.skip(length);
        return new String(readable.data, prevPosition, length);
    }

}
