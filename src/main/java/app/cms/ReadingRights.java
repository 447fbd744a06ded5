/*
 * Holds a book's reading permissions as strings, built either with fixed defaults or from a
 * payload that DateCryptoUtils.decryptAes turns into XML. Each value is the text of the first
 * matching tag, falling back to "Y" for the flags, "1" for drmType, and null for the read-limit
 * times.
 */
package app.cms;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class ReadingRights {
    public final String annotation;
    public final String bookmark;
    public final String drmType;
    public final String endTime;
    public final String like;
    public final String makePublic;
    public final String note;
    public final String socialShare;
    public final String startTime;

    /**
     * These defaults equal the parsing constructor's fallbacks when every tag is absent.
     */
    public ReadingRights() {
        this.annotation = "Y";
        this.bookmark = "Y";
        this.like = "Y";
        this.note = "Y";
        this.makePublic = "Y";
        this.endTime = null;
        this.startTime = null;
        this.socialShare = "Y";
        this.drmType = "1";
    }

    /**
     * Matches descendants at any depth and uses only the first. Empty text counts as missing, so
     * <Like></Like> yields the default "Y".
     */
    public static String getTagValue(Element element, String tagName, String defaultValue) {
        NodeList elementsByTagName = element.getElementsByTagName(tagName);
        if (elementsByTagName != null && elementsByTagName.getLength() > 0) {
            String textContent = elementsByTagName.item(0).getTextContent();
            return TextUtils.isEmpty(textContent) ? defaultValue : textContent;
        }
        return defaultValue;
    }

    public ReadingRights(String payload) throws IOException, ParserConfigurationException, SAXException {
        Objects.requireNonNull(payload);
        // The decrypted string is parsed directly; malformed XML propagates as SAXException.
        String xml = DateCryptoUtils.decryptAes(payload);
        DocumentBuilder builder = newDocumentBuilderFactory().newDocumentBuilder();
        Element document = builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
        this.annotation = getTagValue(document, "Annotation", "Y");
        this.bookmark = getTagValue(document, "Bookmark", "Y");
        this.like = getTagValue(document, "Like", "Y");
        this.note = getTagValue(document, "Note", "Y");
        this.makePublic = getTagValue(document, "MakePublic", "Y");
        this.socialShare = getTagValue(document, "SocialShare", "Y");
        // EndTime and StartTime are read only inside the first ReadLimit element and kept as raw
        // strings; without a ReadLimit both stay null.
        NodeList elementsByTagName = document.getElementsByTagName("ReadLimit");
        if (elementsByTagName != null && elementsByTagName.getLength() > 0) {
            Element readLimit = (Element) elementsByTagName.item(0);
            this.endTime = getTagValue(readLimit, "EndTime", null);
            this.startTime = getTagValue(readLimit, "StartTime", null);
        } else {
            this.endTime = null;
            this.startTime = null;
        }
        // DRMType is searched across the whole document, including inside ReadLimit.
        this.drmType = getTagValue(document, "DRMType", "1");
    }

    /**
     * Same parser setup as in EpubDownloadTask, rebuilt for each payload.
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Keep external entities and DTDs out where the parser supports it
        trySetFeature(factory, "http://xml.org/sax/features/external-general-entities", false);
        trySetFeature(factory, "http://xml.org/sax/features/external-parameter-entities", false);
        trySetFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory;
    }

    private static void trySetFeature(DocumentBuilderFactory factory, String name, boolean value) {
        try {
            factory.setFeature(name, value);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
    }
}
