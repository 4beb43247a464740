/*
 * Carries only the numeric id of an advertiser row, which is 0 until set.
 */
package lanvivan.data.sql;

/**
 * Advertiser row, known here by its id alone.
 */
public class Advertiser {

    private long id;

    public Advertiser() {
    }

    public Advertiser(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
