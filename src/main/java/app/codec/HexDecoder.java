package app.codec;

import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.Hex;
import org.spongycastle.util.encoders.HexEncoder;

public final class HexDecoder
{
    public static final HexEncoder translator = new HexEncoder();

    /**
     * decode Hex string to bytes
     *
     * @param str Hex string
     * @return bytes
     * @throws org.spongycastle.util.encoders.DecoderException
     */
    public static byte[] decode(String str)
    {
        // Hex.decode runs the same translator and turns any exception into a DecoderException
        // with the original message.
        return Hex.decode(str);
    }
}
