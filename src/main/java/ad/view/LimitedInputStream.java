package ad.view;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream wrapper that limits the number of bytes read or skipped up to
 * some maximum amount.
 */

public final class LimitedInputStream extends InputStream {
    public InputStream wrapped;
    public int remaining;

    /**
     * Never reports more than the limit still allows.
     */
    public int available() throws IOException {
        int available = wrapped.available();
        return available <= remaining ? available : remaining;
    }

    public void close() throws IOException {
        wrapped.close();
    }

    public int read() throws IOException {
        // End of stream.
        if (0 == this.remaining) return -1;

        --this.remaining;
        return wrapped.read();
    }

    public long skip(long n) throws IOException {
        int bytesSkipped = 0;
        int bytesToSkip = (int)n;

        // A zero or negative request skips nothing.
        if (0 >= bytesToSkip) return 0;

        // Skip at most what remains in the stream.
        if (bytesToSkip > this.remaining) {
            bytesToSkip = this.remaining;
        }

        // Only the bytes the wrapped stream skips are charged to the limit and returned. A skip of
        // zero, as at its end, stops the loop.
        long total = 0;
        while (0 < bytesToSkip) {
            // Skip at most what we have left to skip.
            bytesSkipped = (int)wrapped.skip(bytesToSkip);
            if (0 >= bytesSkipped) break;
            bytesToSkip -= bytesSkipped;
            total += bytesSkipped;
        }
        this.remaining -= (int)total;

        return total;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        // End of stream.
        if (0 == this.remaining) return -1;

        // If len is greater than the amount of data left, read whatever data remains.
        int n = len > this.remaining ? this.remaining : len;
        int bytesRead = wrapped.read(b, off, n);
        // End of stream was reached.
        if (-1 == bytesRead) return -1;

        // Only bytes actually read count against the limit. At end of stream the limit is left
        // unchanged.
        this.remaining -= bytesRead;
        return bytesRead;
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }
}
