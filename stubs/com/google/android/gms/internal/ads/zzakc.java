// Stand-in for Google Mobile Ads' internal signal message: version (field 1) and payload (field 2), in protocol buffer wire format.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public final class zzakc {
    final int version;
    final zzgjf payload;

    zzakc(int version, zzgjf payload) {
        this.version = version;
        this.payload = payload;
    }

    public static zzakb zza() {
        return new zzakb();
    }

    public byte[] zzar() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x08);
        writeVarint(out, version);
        out.write(0x12);
        writeVarint(out, payload.bytes.length);
        out.write(payload.bytes, 0, payload.bytes.length);
        return out.toByteArray();
    }

    /**
     * A negative int takes five bytes here, while protocol buffers sign-extend negative int32
     * values to ten.
     */
    private static void writeVarint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
