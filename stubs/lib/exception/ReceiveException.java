// Stand-in for the quote protocol's struct codec library: the base of its checked exceptions
// (thrown when a struct can't be packed or read). Not an IOException.
package exception;

public class ReceiveException extends Exception {

    public ReceiveException(String message) {
        super(message);
    }

    public ReceiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
