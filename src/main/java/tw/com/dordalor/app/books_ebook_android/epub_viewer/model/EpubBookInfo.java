/*
 * Holds the metadata, file locations, page geometry, reading state and display settings of one
 * EPUB book in public fields that callers fill in and read directly. isFixedLayout derives a flag
 * from the layout field, clone makes a shallow field copy, and equals decides identity from a
 * subset of fields: descriptive metadata, file and package paths, geometry, cover, and the font,
 * theme and color settings. bookId, lastPosition through layout, book, identifier through
 * publicationDate, toc and the fields from hasAudio on are left out, so two infos can be equal
 * while their progress or position differ.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.model;

import app.util.BookLayout;
import app.notes.model.MediaType;

import java.io.Serializable;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class EpubBookInfo implements Serializable, Cloneable {
    static final long serialVersionUID = -4109095518546252955L;

    public String bookId;
    public String title;
    public String creator;
    public String description;
    public String author;
    public String publisher;
    public String language;
    public String bookType;
    /**
     * fileSize, width, height, rotation and hasCover are primitives, so equals compares them with
     * != and an unset value counts as 0 or false rather than null.
     */
    public long fileSize;
    public String filePath;
    public int width;
    public int height;
    public String direction;
    public String pageProgression;
    public String spreadMode;
    /**
     * rotation starts at 0 and hasCover at false; both take part in equals.
     */
    public short rotation = 0;
    public String coverPath;
    public String opfPath;
    public String rootPath;
    public String contentDir;
    public boolean hasCover = false;
    public String coverImage;
    public String navPath;

    public String lastPosition;
    /**
     * Boxed, unlike fileSize, so it stays null until assigned.
     */
    public Long lastUpdated;
    public boolean downloaded;
    public boolean readOnly;
    public BookLayout layout;
    /**
     * The == test on the enum needs no null check: a null layout simply gives false, as does any
     * layout other than FIXED_LAYOUT.
     */
    public boolean isFixedLayout() {
        if (layout == BookLayout.FIXED_LAYOUT) {
            return true;
        }
        return false;
    }
    /**
     * Held by reference; clone copies the reference, so an info and its clone share the same
     * BookVO, and likewise the same toc and layout values.
     */
    public BookVO book;

    public String identifier;
    public String subject;
    public String rights;
    public String publicationDate;

    public String fontFamily;
    public String theme;
    public String colorScheme;

    public MediaType toc;

    public boolean hasAudio;
    public String encryption;
    public String subtitle;
    public String modifiedDate;
    public String coverLargeUrl;
    public String publisherName;
    public String uniId;
    /** The read percentage of spreadMode, set by the reader as pages change. */
    public Integer progress;
    /** The writing mode of the book's content (horizontal or vertical), which the reader hands on. */
    public String writingMode;



    /**
     * Object.clone copies each field; reassigning primitives or String references on the copy
     * leaves the original unchanged, but objects such as book and toc stay shared. If cloning is
     * refused, the same instance comes back.
     */
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("Cloning not allowed.");
            o = this;
        }

        return o;
    }

    /**
     * Compares twenty-five fields in declaration order, reference fields through Objects.equals so
     * nulls match each other; the first difference returns false, and null or any argument that is
     * not an EpubBookInfo gives false.
     */
    public final boolean equals(Object obj) {
        if( obj == this ) {
            return true;
        } else if( obj instanceof EpubBookInfo ) {
            final EpubBookInfo other = (EpubBookInfo) obj;
            if (!Objects.equals(this.title, other.title)) {
                return false;
            }
            if (!Objects.equals(this.creator, other.creator)) {
                return false;
            }
            if (!Objects.equals(this.description, other.description)) {
                return false;
            }
            if (!Objects.equals(this.author, other.author)) {
                return false;
            }
            if (!Objects.equals(this.publisher, other.publisher)) {
                return false;
            }
            if (!Objects.equals(this.language, other.language)) {
                return false;
            }
            if (!Objects.equals(this.bookType, other.bookType)) {
                return false;
            }
            if (this.fileSize != other.fileSize) {
                return false;
            }
            if (!Objects.equals(this.filePath, other.filePath)) {
                return false;
            }
            if (this.width != other.width) {
                return false;
            }
            if (this.height != other.height) {
                return false;
            }
            if (!Objects.equals(this.direction, other.direction)) {
                return false;
            }
            if (!Objects.equals(this.pageProgression, other.pageProgression)) {
                return false;
            }
            if (!Objects.equals(this.spreadMode, other.spreadMode)) {
                return false;
            }
            if (this.rotation != other.rotation) {
                return false;
            }
            if (!Objects.equals(this.coverPath, other.coverPath)) {
                return false;
            }
            if (!Objects.equals(this.opfPath, other.opfPath)) {
                return false;
            }
            if (!Objects.equals(this.rootPath, other.rootPath)) {
                return false;
            }
            if (!Objects.equals(this.contentDir, other.contentDir)) {
                return false;
            }
            if (this.hasCover != other.hasCover) {
                return false;
            }
            if (!Objects.equals(this.coverImage, other.coverImage)) {
                return false;
            }
            if (!Objects.equals(this.navPath, other.navPath)) {
                return false;
            }
            if (!Objects.equals(this.fontFamily, other.fontFamily)) {
                return false;
            }
            if (!Objects.equals(this.theme, other.theme)) {
                return false;
            }
            if (!Objects.equals(this.colorScheme, other.colorScheme)) {
                return false;
            }

            return true;
        }
        return false;

    }

}
