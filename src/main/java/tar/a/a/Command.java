/*
 * Base of the bracketed script commands, giving them a shallow clone.
 */
package tar.a.a;

public abstract class Command implements Cloneable
{
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;

    public static final String SLEEP_NAME = "sleep";
    public static final String MCCARD_NAME = "mccard";

    /*
     * parse (each subclass has its own)
     */
    public static Command parse(String text)
    {
        // Static, so subclasses hide it rather than override it; callers must name
        // SleepCommand.parse or McCardCommand.parse directly.
        return null;
    }
    
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            ex.printStackTrace();
            return null;
        }
    }


}
