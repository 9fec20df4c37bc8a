/*
 * Mutable string holder for a field's value, empty by default; TestBatch hands out the field's own
 * instance, so changes are shared.
 */
package tar.driver;

public class Value
{
    private String value;

    /*
     * Constructors
     */

    public Value()
    {
        value = "";
    }

    public Value(String value)
    {
        this.value = value;
    }

    /*
     * Public Methods
     */
    public String getValue()
    {
        return value;
    }

    public void setValue(String text)
    {
        value = text;
    }
}
