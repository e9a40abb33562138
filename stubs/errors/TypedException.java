// Stand-in for the futures library's typed failure: an exception that carries a kind code.
package errors;

public class TypedException extends RuntimeException {
    public final int kind;

    public TypedException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
