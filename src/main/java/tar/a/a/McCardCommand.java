/*
 * Script command written as "[MCCARD:text]" that keeps the text after the colon.
 */
package tar.a.a;

public class McCardCommand extends Command
{

    // [MCCARD:****]

    private String cardText = null;

    public McCardCommand(String text)
    {
        cardText = text;
    }

    public void clear()
    {
    }

    public String toString()
    {
        StringBuffer ret = new StringBuffer();
        ret.append("[MCCARD:").append(cardText).append("]");
        return new String(ret);
    }

    /*
     * parse
     */
    public static Command parse(String text)
    {
        if (text == null || text.length() == 0) return null;
        // The whole text is lowercased before the part after the colon is kept, so "MCCARD:12AB"
        // stores "12ab" and prints as "[MCCARD:12ab]".
        String str = text.trim().toLowerCase();
        if (str.length() < 7) return null;
        int posi = str.indexOf(':');
        if (posi == -1) return null;
        String sKey = str.substring(0, posi).trim();
        if (0 != sKey.compareTo(Command.MCCARD_NAME)) return null;

        // Only the outer text was trimmed, so "mccard: 7" keeps " 7", while text made only of
        // spaces gives null.
        String number = str.substring(posi + 1, str.length());
        if (number.trim().length() == 0)
            return null;
        else
            return new McCardCommand(number);
    }
}
