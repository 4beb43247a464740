/*
 * Carries only the numeric id of a sector row, which is 0 until set.
 */
package lanvivan.data.sql;

/**
 * Sector row, known here by its id alone.
 */
public class Sector {

    private long id;

    public Sector() {
    }

    public Sector(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
