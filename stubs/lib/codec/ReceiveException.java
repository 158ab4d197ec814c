// Stand-in for the quote protocol's struct codec library: thrown by StructBytes when a struct
// can't be packed or unpacked (a kind of CodecException).
package codec;

public class ReceiveException extends CodecException {

    public ReceiveException(String message) {
        super(message);
    }

    public ReceiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
