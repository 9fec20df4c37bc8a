/*
 * Tests key-script parsing and formatting. Plain characters, bracketed key names, control
 * combinations, sleep commands and card commands each become one item. The script formats back to
 * upper-case bracketed text that parses to the same string again. Other tests cover dropped and
 * cut-off input, key-only sequences, the limits on sleep time and clones that copy every item.
 */
package tar.a;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import org.junit.Test;

import tar.a.a.KeyItem;
import tar.a.a.KeyMap;
import tar.a.a.McCardCommand;
import tar.a.a.SleepCommand;

public class KeyScriptTest
{
    @Test
    public void parsesCharactersKeysAndCommandsAndFormatsThemBack()
    {
        // "ab " gives three character items and the five brackets give five more, so the count is
        // 8.
        KeyScript ks = KeyScript.parse("ab [enter][F3][ctrl+a][sleep:5][mccard:1234]");

        assertEquals(8, ks.count());
        assertEquals('a', ((KeyItem) ks.get(0)).getChar());
        assertEquals(' ', ((KeyItem) ks.get(2)).getChar());
        assertEquals(KeyEvent.VK_ENTER, ((KeyItem) ks.get(3)).getCode());
        assertEquals(KeyEvent.VK_F3, ((KeyItem) ks.get(4)).getCode());
        // [ctrl+a] becomes a character item holding the control character 1, not a key code.
        assertEquals('\001', ((KeyItem) ks.get(5)).getChar());
        // The 5 in sleep:5 is stored as 5000 milliseconds, which is why it formats back as
        // SLEEP:5000.
        assertEquals(5000, ((SleepCommand) ks.get(6)).getMillis());
        assertTrue(ks.get(7) instanceof McCardCommand);
        // An index past the end gives null rather than throwing.
        assertNull(ks.get(8));
        assertEquals("ab [ENTER][F3][CTRL+A][SLEEP:5000][MCCARD:1234]", ks.toString());
        assertEquals(ks.toString(), KeyScript.parse(ks.toString()).toString());
    }

    @Test
    public void dropsUnknownAndShortNamesAndStopsAtAnUnclosedBracket()
    {
        // Unknown names, empty or one-letter brackets, a zero sleep and a blank card number
        // produce no item at all.
        assertEquals("bc", KeyScript.parse("[nokey][]b[x]c[sleep:0][mccard: ]").toString());
        // Parsing stops at a bracket that never closes and keeps only the items before it.
        KeyScript cut = KeyScript.parse("ab[enter");
        assertEquals(2, cut.count());
        assertEquals("ab", cut.toString());
        // A null script parses to an empty script, not to null.
        assertEquals(0, KeyScript.parse(null).count());
    }

    @Test
    public void keySequenceKeepsOnlyKeys()
    {
        // Sleep and card commands are dropped from a key sequence, and lower-case key names come
        // back upper-case.
        assertEquals("x[HOME][F12]", KeyMap.parseSequence("x[sleep:5][home][mccard:12][f12]").toString());
        assertNull(KeyMap.parseSequence(null));
        assertEquals("", KeyMap.formatSequence(null));
    }

    @Test
    public void sleepClampsItsTime()
    {
        // From these cases: a negative time becomes 0, 99 becomes 99000, 250 stays 250 and 20000
        // is cut to 9999.
        assertEquals(0, new SleepCommand(-3).getMillis());
        assertEquals(99000, new SleepCommand(99).getMillis());
        assertEquals(250, new SleepCommand(250).getMillis());
        assertEquals(9999, new SleepCommand(20000).getMillis());
        // Unlike the constructor, parse gives null for an out-of-range or non-numeric time instead
        // of clamping it.
        assertNull(SleepCommand.parse("sleep:10000"));
        assertNull(SleepCommand.parse("sleep:abc"));
    }

    @Test
    public void cloneCopiesEveryItem()
    {
        KeyScript ks = KeyScript.parse("a[enter][sleep:2]");
        KeyScript copy = (KeyScript) ks.clone();
        assertEquals(ks.toString(), copy.toString());
        for (int i = 0; i < ks.count(); i++)
        {
            // Every item in the clone is a separate object, not one shared with the original.
            assertNotSame(ks.get(i), copy.get(i));
        }
    }
}
