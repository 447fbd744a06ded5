package app.dravevo;

import android.text.TextUtils;

import app.book2.BookEntity;
import app.cms.DateCryptoUtils;
import app.cms.ReadingRights;
import app.notes.model.MediaType;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import java.util.Date;
import java.util.List;
import java.util.Objects;

// Utility/mapper class for parsing and converting CMS and book data
public final class BookDataParser {

    /** Maps a format string to internal format code. */
    public static int parseFormatCode(String str) {
        if (str == null) {
            return 3;
        }
        switch (str) {
            case "audio":
                return 1;
            case "fixedlayout":
                return 2;
            case "media":
                return 4;
            default:
                return 3;
        }
    }

    /** Maps a license method string to a numeric code. */
    public static int parseLicenseType(String str) {
        if (str == null) {
            return 0;
        }
        if (str.contains("normal")) {
            return 1;
        }
        return str.contains("trial") ? 2 : 0;
    }

    /** Maps the first three characters of a product code to a MediaType enum. */
    public static MediaType parseProductType(String str) {
        if (str == null || str.length() < 3) {
            return null;
        }
        String prefix = str.substring(0, 3);
        switch (prefix) {
            case "001":
                return MediaType.PAPER_SAMPLE;
            case "E05":
                return MediaType.BOOK;
            case "E06":
                return MediaType.MAGAZINE;
            case "E07":
                return MediaType.AUDIO;
            case "E08":
                return MediaType.VIDEO;
            default:
                return null;
        }
    }

    /** Parses "Y"/"N" string to a boolean. */
    public static boolean parseYesNo(String flag) {
        return flag != null && "Y".equals(flag);
    }

    /** Returns the first two characters of a string. */
    public static String getFirstTwoChars(String str) {
        if (str == null) {
            return null;
        }
        return str.length() >= 2 ? str.substring(0, 2) : str;
    }

    /** Extracts reading settings from a string representation. */
    public static BookEntity.ReadingSetting parseFlags(String flagStr) {
        ReadingRights rights;
        if (flagStr == null) {
            rights = new ReadingRights();
        } else {
            try {
                rights = new ReadingRights(flagStr);
            } catch (Exception ex) {
                rights = new ReadingRights();
            }
        }
        BookEntity.ReadingSetting setting = new BookEntity.ReadingSetting(0);
        setting.drmAllowAnnotation = parseYesNo(rights.annotation);
        setting.drmAllowBookMark = parseYesNo(rights.bookmark);
        setting.drmAllowLike = parseYesNo(rights.like);
        setting.drmAllowNote = parseYesNo(rights.note);
        setting.drmAllowPublic = parseYesNo(rights.makePublic);
        setting.drmAllowReadEndTime = parseTimestamp(rights.endTime);
        setting.drmAllowReadStartTime = parseTimestamp(rights.startTime);
        setting.drmAllowShare = parseYesNo(rights.socialShare);
        setting.drmType = rights.drmType;
        return setting;
    }

    /** Parses ratio from format "x/y/z" (returns y/z). */
    public static Float parseRatio(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            Objects.requireNonNull(value);
            String[] parts = value.split("/");
            return Float.parseFloat(parts[1]) / Float.parseFloat(parts[2]);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Parses integer before first slash in "x/y/z". */
    public static Integer parseIntBeforeSlash(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            Objects.requireNonNull(value);
            String[] parts = value.split("/");
            return Integer.parseInt(parts[0]);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Parses a date string to milliseconds since epoch. */
    public static Long parseDateMillis(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        try {
            Date date = DateCryptoUtils.slashDateFormat.parse(dateStr);
            Objects.requireNonNull(date);
            return date.getTime();
        } catch (Exception ex) {
            return null;
        }
    }

    /** Parses a date-time string and keeps the result only when it is within the allowed range. */
    public static Long parseTimestamp(String dateTimeStr) {
        Long epochMillis = null;
        if (TextUtils.isEmpty(dateTimeStr)) {
            return epochMillis;
        }
        try {
            Objects.requireNonNull(dateTimeStr);
            OffsetDateTime dateTime = OffsetDateTime.parse(dateTimeStr, DateCryptoUtils.dateFormatter);
            Instant dateOnly = Instant.ofEpochSecond(
                dateTime.toLocalDateTime().toEpochSecond(dateTime.getOffset()), 
                dateTime.toLocalTime().getNano()
            );
            long epochSeconds = dateOnly.toEpochMilli();
            if (epochSeconds >= 0 && epochSeconds < DateCryptoUtils.expiryMillis) {
                epochMillis = epochSeconds;
            }
        } catch (Exception ex) {
            // Ignore and return null
        }
        return epochMillis;
    }

    /** Maps a level string to numeric value. */
    public static Integer parseLevelCode(String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "A":
                return 1000;
            case "B":
                return 2000;
            case "C":
                return 3000;
            case "D":
                return 4000;
            case "E":
                return 5000;
            case "F":
                return 6000;
            case "G":
                return 7000;
            case "H":
                return 8000;
            case "I":
                return 9000;
            default:
                return null;
        }
    }

    /** Converts seconds to milliseconds, preserving nullability. */
    public static Long toMillis(Long seconds) {
        if (seconds == null) {
            return null;
        }
        return seconds * 1000L;
    }

    /** Converts list of strings to JSON array string. */
    public static String toJsonArray(List items) {
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        for (String item : (List<String>) items) {
            jsonArray.add(item);
        }
        return jsonArray.toString();
    }

    /** Converts a format code back into string. */
    public static String toFormatName(int code) {
        if (code == 0) {
            return null;
        }
        int result = (code - 1);
        if (result == 0) {
            return "audio";
        }
        if (result == 1) {
            return "fixedlayout";
        }
        if (result == 2) {
            return "reflowable";
        }
        if (result != 3) {
            return null;
        }
        return "media";
    }

    /** Converts a MediaType enum to its corresponding product code string. */
    public static String toProductCode(MediaType type) {
        if (type == null) {
            return "all";
        }
        switch (type.ordinal()) {
            case 0:
                return "E07";
            case 1:
                return "E05";
            case 2:
                return "E06";
            case 3:
                return "001";
            case 4:
                return "E08";
            default:
                return "all";
        }
    }

    /** Formats epoch milliseconds as a date-time string with +08:00 offset; returns null when null. */
    public static String formatDateTime(Long millis) {
        if (millis == null) {
            return null;
        }
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.of("+08:00")).toString();
    }
}
