// Stand-in for the quote protocol's struct codec library: thrown by DynaCodec when a struct can't
// be encoded or decoded. It extends exception.ReceiveException, so a reader that catches that
// also catches codec failures.
package codec;

public class CodecException extends exception.ReceiveException {

    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
