/*
 * Carries only the numeric id of a media file row, which is 0 until set.
 */
package lanvivan.data.sql;

/**
 * Media file row, known here by its id alone.
 */
public class MediaFile {

    private long id;

    public MediaFile() {
    }

    public MediaFile(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
