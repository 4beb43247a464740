/*
 * Carries only the numeric id of a product row, which is 0 until set.
 */
package lanvivan.data.sql;

/**
 * Product row, known here by its id alone.
 */
public class Product {

    private long id;

    public Product() {
    }

    public Product(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
