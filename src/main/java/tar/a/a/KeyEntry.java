/*
 * One row of the KeyMap table, pairing a name with either a virtual key code or a character; the
 * unused one stays 0, which KeyMap.parseKey uses to tell them apart.
 */
package tar.a.a;

class KeyEntry
{
    private char ch = 0;
    private int code = 0;
    private String name = null;

    public KeyEntry(int code, String name)
    {
        this.code = code;
        this.name = name;
    }

    public KeyEntry(char ch, String name)
    {
        this.ch = ch;
        this.name = name;
    }

    public int getCode()
    {
        return code;
    }

    public char getChar()
    {
        return ch;
    }

    public String getName()
    {
        return name;
    }

}
