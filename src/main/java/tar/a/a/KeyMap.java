/*
 * Maps key names such as "ENTER" or "CTRL+A" to KeyItem objects and back, through one fixed table.
 * parseKey and parseSequence read names and bracketed script text into keys; formatKey and
 * formatSequence write keys back out as "[NAME]" or as the bare character. Lookups scan the table
 * from the start, so the first matching entry wins.
 */
package tar.a.a;

import java.awt.event.KeyEvent;

public class KeyMap
{

    /**
     * Entries built from a KeyEvent constant carry a code, and entries built from a char literal
     * carry a character. ENTER appears first and last, so name and key lookups always hit index 0.
     */
    private static final KeyEntry[] KEY_TABLE = new KeyEntry[] {

    new KeyEntry(KeyEvent.VK_ENTER, "ENTER"), // 0-12
            new KeyEntry('\001', "CTRL+A"), new KeyEntry('\002', "CTRL+B"), new KeyEntry('\003', "CTRL+C"), new KeyEntry(
                    '\004', "CTRL+D"), new KeyEntry('\005', "CTRL+E"), new KeyEntry('\006', "CTRL+F"), new KeyEntry('\007',
                    "CTRL+G"), new KeyEntry('\010', "CTRL+H"), new KeyEntry('\011', "CTRL+I"), new KeyEntry('\022',
                    "CTRL+R"), new KeyEntry('\024', "CTRL+T"), new KeyEntry('\032', "CTRL+Z"),

            // 13-
            new KeyEntry(KeyEvent.VK_BACK_SPACE, "BACK_SPACE"), new KeyEntry(KeyEvent.VK_TAB, "TAB"), new KeyEntry(
                    KeyEvent.VK_ESCAPE, "ESCAPE"), new KeyEntry(KeyEvent.VK_SPACE, "SPACE"), new KeyEntry(KeyEvent.VK_PAGE_UP,
                    "PAGE_UP"), new KeyEntry(KeyEvent.VK_PAGE_DOWN, "PAGE_DOWN"), new KeyEntry(KeyEvent.VK_END, "END"),
            new KeyEntry(KeyEvent.VK_HOME, "HOME"), new KeyEntry(KeyEvent.VK_LEFT, "LEFT"), new KeyEntry(KeyEvent.VK_UP, "UP"),

            // 23-
            new KeyEntry(KeyEvent.VK_RIGHT, "RIGHT"), new KeyEntry(KeyEvent.VK_DOWN, "DOWN"), new KeyEntry(KeyEvent.VK_COMMA,
                    "COMMA"), new KeyEntry(KeyEvent.VK_MINUS, "MINUS"), new KeyEntry(KeyEvent.VK_PERIOD, "PERIOD"),
            new KeyEntry(KeyEvent.VK_SLASH, "SLASH"), new KeyEntry(KeyEvent.VK_SEMICOLON, "SEMICOLON"), new KeyEntry(
                    KeyEvent.VK_EQUALS, "EQUALS"), new KeyEntry(KeyEvent.VK_OPEN_BRACKET, "OPEN_BRACKET"), new KeyEntry(
                    KeyEvent.VK_BACK_SLASH, "BACK_SLASH"),

            // 33-
            new KeyEntry(KeyEvent.VK_CLOSE_BRACKET, "CLOSE_BRACKET"), new KeyEntry(KeyEvent.VK_DELETE, "DELETE"), new KeyEntry(
                    KeyEvent.VK_F1, "F1"), new KeyEntry(KeyEvent.VK_F2, "F2"), new KeyEntry(KeyEvent.VK_F3, "F3"), new KeyEntry(
                    KeyEvent.VK_F4, "F4"), new KeyEntry(KeyEvent.VK_F5, "F5"), new KeyEntry(KeyEvent.VK_F6, "F6"), new KeyEntry(
                    KeyEvent.VK_F7, "F7"), new KeyEntry(KeyEvent.VK_F8, "F8"),

            // 43-
            new KeyEntry(KeyEvent.VK_F9, "F9"), new KeyEntry(KeyEvent.VK_F10, "F10"), new KeyEntry(KeyEvent.VK_F11, "F11"),
            new KeyEntry(KeyEvent.VK_F12, "F12"), new KeyEntry(KeyEvent.VK_PRINTSCREEN, "PRINTSCREEN"), new KeyEntry(
                    KeyEvent.VK_INSERT, "INSERT"), new KeyEntry(KeyEvent.VK_HELP, "HELP"), new KeyEntry(KeyEvent.VK_META,
                    "META"), new KeyEntry(KeyEvent.VK_BACK_QUOTE, "BACK_QUOTE"), new KeyEntry(KeyEvent.VK_QUOTE, "QUOTE"),

            // 53-
            new KeyEntry(KeyEvent.VK_ENTER, "ENTER") };

    public static int keyCount()
    {
        // Leaves out the last table entry, so nameOf accepts indexes 0 to length-2.
        return KEY_TABLE.length - 1;
    }

    public static String nameOf(int keyCode)
    {
        // keyCode here is a table index, not a KeyEvent code: nameOf(0) is "ENTER" and nameOf(1)
        // is "CTRL+A".
        if (keyCode < 0 || keyCode >= keyCount()) return null;
        return KEY_TABLE[keyCode].getName();
    }

    /**
     * 将文本转换为KeySequence对象
     * 
     * @param text
     *            输入文本
     * @return 返回由文本解析出的KeySequence对象，如果遇到无法识别的格式，则忽略。
     */
    public static KeySequence parseSequence(String text)
    {
        // Unlike KeyScript.parse, null input gives null, while an empty string gives an empty
        // sequence.
        if (text == null) return null;

        KeySequence ret = new KeySequence();

        for (int i = 0; i < text.length(); i++)
        {
            char curChar = text.charAt(i);

            if (curChar == '[')
            {
                // begin to found the relative ']'
                int posi = text.indexOf("]", i);
                // As in KeyScript.parse, an unmatched '[' stops parsing and an empty or
                // one-character bracket is skipped; only key names are tried here, never commands.
                if (posi == -1)
                {
                    return ret; // sucess
                }
                if (posi - i <= 2)
                {
                    // do nothing,it's useless
                }
                else
                {
                    KeyItem ki = KeyMap.parseKey(text.substring(i + 1, posi));
                    if (ki != null)
                    {
                        ret.add(ki);
                    }
                }
                // Puts i on the ']' so that the loop continues after it.
                i = posi;
            }
            else
            {
                ret.add(new KeyItem(curChar));
            }
        }

        return ret;
    }

    public static String formatSequence(KeySequence ks)
    {
        if (ks == null) return "";

        // Concatenates one formatted key at a time; "a[enter]" read by parseSequence comes back as
        // "a[ENTER]", because names are written in the table's case.
        String buff = "";
        for (int i = 0; i < ks.count(); i++)
        {
            KeyItem ki = ks.get(i);
            buff += KeyMap.formatKey(ki);
        }
        return buff;
    }

    public static KeyItem parseKey(String keyName)
    {
        if (keyName == null) return null;

        for (int i = 0; i < KEY_TABLE.length; i++)
        {
            // Case is ignored, so "enter", "Enter" and "ENTER" give the same key.
            if (keyName.equalsIgnoreCase(KEY_TABLE[i].getName()))
            {
                // A code of 0 marks a character entry: "CTRL+A" gives KeyItem('\001'), while "TAB"
                // gives a KeyItem with code KeyEvent.VK_TAB.
                if (KEY_TABLE[i].getCode() == 0)
                {
                    // character key
                    return new KeyItem(KEY_TABLE[i].getChar());
                }
                else
                {
                    // virtual key
                    return new KeyItem(KEY_TABLE[i].getCode());
                }
            }
        }
        // virtual character
        if (keyName.length() == 1)
        {
            // A single character that is not in the table becomes that character, so "x" gives
            // KeyItem('x'); longer unknown names give null.
            return new KeyItem(keyName.charAt(0));
        }

        return null;
    }

    public static String formatKey(KeyItem ki)
    {
        if (ki == null) return "";
        for (int j = 0; j < KEY_TABLE.length; j++)
        {
            if (ki.getCode() == KEY_TABLE[j].getCode() && ki.getChar() == KEY_TABLE[j].getChar())
            {
                // found it
                return new StringBuffer("[").append(KEY_TABLE[j].getName()).append("]").toString();
            }
        }

        // not in the table: plain character
        return (new StringBuffer().append(ki.getChar())).toString();
    }
}
