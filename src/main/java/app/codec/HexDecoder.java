package app.codec;

import V5.n_2;

import java.io.ByteArrayOutputStream;

import org.spongycastle.util.encoders.DecoderException;

public final class HexDecoder
{
    public static final n_2 translator = new n_2();

    /**
     * decode Hex string to bytes
     *
     * @param str Hex string
     * @return bytes
     * @throws org.spongycastle.util.encoders.DecoderException
     */
    public static byte[] decode(String str)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Any exception from the translator surfaces as a DecoderException with the original
        // message; partly written output is dropped because the stream is never returned.
        try
        {
            translator.a(str, out);
        }
        catch (Exception ex)
        {
            DecoderException decoderException = new DecoderException("exception decoding Hex string: " + ex.getMessage());
            decoderException.X = ex;
            throw decoderException;
        }

        return out.toByteArray();
    }
}
