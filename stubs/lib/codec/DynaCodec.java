// Stand-in for the quote protocol's struct codec library: the same packed-struct codec as
// StructBytes (same layout rules), under the names the quote detail views call: encode a struct
// to bytes and decode bytes into a struct, failing with CodecException.
package codec;

public final class DynaCodec {

    private DynaCodec() {
    }

    public static byte[] encode(Object struct) throws CodecException {
        return StructBytes.pack(struct);
    }

    public static void decode(Object struct, byte[] data) throws CodecException {
        StructBytes.unpack(struct, data);
    }
}
