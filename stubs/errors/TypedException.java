// Stand-in for the futures library's typed failure: an exception made with a kind code.
package errors;

public class TypedException extends RuntimeException {
    public TypedException(String message, int kind) {
        super(message);
    }
}
