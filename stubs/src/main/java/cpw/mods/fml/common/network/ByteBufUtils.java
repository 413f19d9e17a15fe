// Stand-in for the FML 1.7.10 host class (not the real one): written from the mod's call sites.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.Charset;

public class ByteBufUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * There is no length limit here; FML's version throws for strings too long for its short
     * length prefix.
     */
    public static void writeUTF8String(ByteBuf buf, String s) {
        byte[] bytes = s.getBytes(UTF8);
        int n = bytes.length;
        while ((n & ~0x7F) != 0) { buf.writeByte((n & 0x7F) | 0x80); n >>>= 7; }
        buf.writeByte(n);
        buf.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf buf) {
        int n = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            if (shift > 28) throw new IllegalArgumentException("varint too long");
            b = buf.readUnsignedByte();
            n |= (b & 0x7F) << shift;
        }
        String s = buf.toString(buf.readerIndex(), n, UTF8);
        buf.skipBytes(n);
        return s;
    }
}
