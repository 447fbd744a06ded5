/*
 * Collects stateless static helpers, mostly for host names, plus a few thin wrappers.
 * canonicalizeHost is the main path: input containing ':' goes through parseIpv6 and is written
 * back in compressed text form, or in dotted form when it maps to IPv4. Other names are converted
 * with IDN, lowercased and checked for forbidden characters. The remaining methods stand alone:
 * exception helpers, a Tink template lookup, an RTP DataSpec builder, segment checks, reading and
 * writing a probe file at /data/su_test, and a short toast.
 */
package support.util;

import kotlin.text.StringsKt;


import kotlinx.coroutines.internal.Segment;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.exoplayer2.upstream.DataSpec;


import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import okio.Buffer;

import kotlin.ExceptionsKt;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.IDN;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

public final class NetworkUtils {

  /**
   * Throwable.addSuppressed refuses to suppress an exception into itself, so the same object is
   * skipped instead of failing.
   */
  public static void addSuppressed(Throwable throwable, Throwable exception) {
    if (throwable != exception) {
      ExceptionsKt.addSuppressed(throwable, exception);
    }
  }

  /**
   * Parses the hex-group text host[index, limit) into 16 bytes and returns null on any syntax
   * error. pieceIndex is the next byte to fill, and compress is the byte offset just after a "::".
   * groupOffset is where the last group's text began, kept so that a trailing dotted IPv4 part can
   * be read again.
   */
  public static final InetAddress parseIpv6(int index, String host, int limit) {
    try {
      byte[] address = new byte[16];
      int pieceIndex = 0;
      int compress = -1;
      int groupOffset = -1;

      loop:
      while (true) {
        if (index < limit) {
          if (pieceIndex == address.length) {
            return null; // Too many groups.
          }
          if (index + 2 <= limit && StringsKt.startsWith(host, "::", index, false)) {
            // Compression "::" delimiter, which is anywhere in the input, including its prefix.
            if (compress != -1)
              return null; // Multiple "::" delimiters.
            index += 2;
            // Advancing by two leaves one zero group in place for the "::", so it always stands
            // for at least one group; compress marks where the later groups begin.
            pieceIndex += 2;
            compress = pieceIndex;
            if (index == limit)
              break; // "::" is the suffix.
          } else if (pieceIndex != 0) {
            // Group separator ":" delimiter.
            if (!StringsKt.startsWith(host, ":", index, false)) {
              if (StringsKt.startsWith(host, ".", index, false)) {
                // The previous group starts an embedded IPv4 address.
                int addressOffset = pieceIndex - 2;
                int ipv4Start = addressOffset;
                int position = groupOffset;
                while (position < limit) {
                  if (addressOffset == address.length)
                    return null; // Too many octets.
                  if (addressOffset != ipv4Start) {
                    if (host.charAt(position) != '.')
                      return null; // Wrong octet separator.
                    position++;
                  }
                  int octetValue = 0;
                  int octetEnd = position;
                  while (octetEnd < limit) {
                    char c = host.charAt(octetEnd);
                    if (c < '0' || c > '9')
                      break;
                    // A value of zero with digits already consumed means the octet began with 0,
                    // so "01" is refused while "0" alone is accepted.
                    if (octetValue == 0 && position != octetEnd)
                      return null; // Leading zero.
                    octetValue = octetValue * 10 + c - '0';
                    if (octetValue > 255)
                      return null; // Octet out of range.
                    octetEnd++;
                  }
                  if (octetEnd - position == 0)
                    return null; // No digits.
                  address[addressOffset] = (byte) octetValue;
                  addressOffset++;
                  position = octetEnd;
                }
                if (addressOffset == pieceIndex + 2) {
                  pieceIndex += 2;
                  break loop;
                }
              }
              return null; // Wrong delimiter.
            }
            index += 1;
          }

          // Extract the next group.
          groupOffset = index;
          int groupValue = 0;
          while (index < limit) {
            int hexDigit = okhttp3.internal.Util.parseHexDigit(host.charAt(index));
            if (hexDigit == -1)
              break;
            // Each hex digit adds four bits, and at most four digits pass the check below, so the
            // value fits in 16 bits.
            groupValue = (groupValue << 4) + hexDigit;
            index += 1;
          }
          int groupLength = index - groupOffset;
          if (groupLength == 0 || groupLength > 4)
            return null; // Group is the wrong size.

          // We've successfully read a group. Assign its value to our byte array.
          address[pieceIndex++] = (byte) ((groupValue >>> 8) & 0xff);
          address[pieceIndex++] = (byte) (groupValue & 0xff);
        } else {
          break loop;
        }
      }

      // Here the "::" is expanded: the bytes after compress move to the end of the array and the
      // gap is zeroed. For "1::2", group 1 fills bytes 0-1, "::" sets pieceIndex and compress to
      // 4, and group 2 fills bytes 4-5. Bytes 4-5 then move to 14-15 and bytes 4 to 13 are zeroed,
      // giving 1:0:0:0:0:0:0:2.
      if (pieceIndex != address.length) {
        if (compress == -1)
          return null; // Address didn't have compression or enough groups.
        System.arraycopy(address, compress, address, address.length - (pieceIndex - compress), pieceIndex - compress);
        Arrays.fill(address, compress, compress + (address.length - pieceIndex), (byte) 0);
      }

      return InetAddress.getByAddress(address);
    } catch (Throwable thrown) {
      // Whatever was thrown is rethrown unchanged, without a checked exception being declared.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Looks up a Tink key template by name; a failed lookup surfaces as GeneralSecurityException.
   */
  public static KeyTemplate getKeyTemplate(String templateName) throws GeneralSecurityException {
    return KeyTemplates.get(templateName);
  }

  public static DataSpec rtpDataSpec(int port) {
    Uri uri = Uri.parse("rtp://0.0.0.0:" + port);
    return new DataSpec(uri);
  }

  public static final Segment requireSegment(Object paramObject) {
    // The value holds a segment or the closed marker (kotlinx.coroutines keeps that marker private),
    // so anything that is not a segment is the marker.
    if (!(paramObject instanceof Segment)) {
      throw new IllegalStateException("Does not contain segment");
    }
    return (Segment) paramObject;
  }

  /**
   * Reports true for anything that is not a Segment, including null, which requireSegment would
   * reject.
   */
  public static final boolean isPlaceholderSegment(Object paramObject) {
    return !(paramObject instanceof Segment);
  }

  /** Reads the contents of /data/su_test, or returns null if it cannot be read. */
  public static String readSuTestFile() {
    File file = new File("/data/su_test");
    try (FileInputStream input = new FileInputStream(file)) {
      byte[] buffer = new byte[1024];
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      while (true) {
        // A read of -1 at end of file, or of 0, ends the loop. The collected bytes are then
        // decoded with the platform default charset.
        int read = input.read(buffer);
        if (read <= 0) {
          return new String(output.toByteArray());
        }
        output.write(buffer, 0, read);
      }
    } catch (Exception e) {
      // A missing or unreadable file, like any other failure, is printed to standard error and
      // turns into null.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Captures the full printStackTrace output, including causes and suppressed exceptions, as one
   * string.
   */
  public static String stackTraceToString(Throwable throwable) {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    throwable.printStackTrace(printWriter);
    printWriter.flush();
    return stringWriter.toString();
  }

  /**
   * Returns the canonical text of a host, or null when it is not a valid host. Any input
   * containing ':' is parsed as IPv6, with or without enclosing brackets; all other input goes
   * through IDN conversion and a character check.
   */
  public static final String canonicalizeHost(String host) {
    if (StringsKt.contains(host, ":", false)) {
      InetAddress inetAddress;
      if (StringsKt.startsWith(host, "[", false) && StringsKt.endsWith(host, "]", false)) {
        inetAddress = parseIpv6(1, host, host.length() - 1);
      } else {
        inetAddress = parseIpv6(0, host, host.length());
      }
      if (inetAddress == null) {
        return null;
      }

      byte[] address = inetAddress.getAddress();
      if (address.length == 16) {
        // Find the longest run of at least two zero groups, to be written as "::".
        int longestRunOffset = -1;
        int longestRunLength = 0;
        int runEnd;
        // Runs are measured in bytes, and only runs of at least two zero groups (4 bytes) qualify.
        // The strict > keeps the first of equally long runs. After each run, the scan skips the
        // nonzero group that ended it.
        for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
          runEnd = runStart;
          while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
            runEnd += 2;
          }
          int runLength = runEnd - runStart;
          if (runLength > longestRunLength && runLength >= 4) {
            longestRunOffset = runStart;
            longestRunLength = runLength;
          }
        }

        Buffer result = new Buffer();
        int i = 0;
        while (i < address.length) {
          // The run becomes a single ':', and the next group adds its own leading ':'. A run that
          // reaches the end gets a second ':'. For example, 2001:db8:0:0:0:0:0:1 gives
          // "2001:db8::1" and 1:0:0:0:0:0:0:0 gives "1::".
          if (i == longestRunOffset) {
            result.writeByte(':');
            i += longestRunLength;
            if (i == 16) {
              result.writeByte(':');
            }
            continue;
          }
          if (i > 0) {
            result.writeByte(':');
          }
          byte high = address[i];
          // Each pair of bytes is printed as one group in hexadecimal without leading zeros, so
          // 0x0db8 becomes db8.
          result.writeHexadecimalUnsignedLong((high & 0xff) << 8 | address[i + 1] & 0xff);
          i += 2;
        }
        return result.readUtf8();
      } else if (address.length == 4) {
        return inetAddress.getHostAddress();
      } else {
        throw new AssertionError("Invalid IPv6 address: '" + host + '\'');
      }
    }

    try {
      // Non-ASCII labels are converted to their ASCII form. Input that IDN cannot convert throws
      // IllegalArgumentException, which becomes null below.
      String result = IDN.toASCII(host);
      // Locale.US keeps lowercasing independent of the device locale, for example of the Turkish
      // dotless i.
      Locale locale = Locale.US;
      String lowerCase = result.toLowerCase(locale);
      if (lowerCase.length() == 0) {
        return null;
      }
      int length = lowerCase.length();
      for (int i = 0; i < length; i++) {
        char c = lowerCase.charAt(i);
        // Control characters and non-ASCII are not allowed.
        if (c <= 31 || c >= 127) {
          return null;
        }

        // Besides control characters and non-ASCII, these characters are refused anywhere in the
        // name.
        String forbidden = " #%/:?@[\\]";
        if (StringsKt.indexOf(forbidden, c, 0, false) != -1) {
          return null;
        }
      }
      return lowerCase;
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * Writes the text test_ok to /data/su_test; any failure is printed and otherwise ignored.
   */
  public static void writeSuTestFile() {
    try {
      FileOutputStream output = new FileOutputStream("/data/su_test");
      output.write("test_ok".getBytes());
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Throws a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Shows the message to the user in a short toast.
   */
  public static void showMessage(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }
}
