/*
 * One keystroke, holding either a character or a virtual key code with the other left at 0; KeyMap
 * compares both fields to find its name.
 */
package tar.a.a;

public class KeyItem implements Cloneable
{
    private char ch = 0;
    private int code = 0;

    /*
     * Constructors
     */

    public KeyItem(char ch)
    {
        this.ch = ch;
    }

    public KeyItem(int code)
    {
        this.code = code;
    }

    /*
     * Public Methods
     */

    public Object clone()
    {
        // Both fields are primitives, so the shallow copy from Object.clone is a full copy.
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

    public char getChar()
    {
        return ch;
    }

    public int getCode()
    {
        return code;
    }

}
