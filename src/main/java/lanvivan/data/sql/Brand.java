/*
 * A brand row's numeric id and name; the brand DAO sets the id when it saves a new brand, and it
 * is 0 before that.
 */
package lanvivan.data.sql;

/**
 * Brand row.
 */
public class Brand {

    private long id;
    private String name;

    public Brand() {
    }

    public Brand(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
