/*
 * Checks that a switch sends its keys only after all of its confirms hold. A confirm that never
 * holds ends the whole batch with a TarException, so later screens and later cases do not run.
 */
package tar.driver;

import static org.junit.Assert.*;

import norbero.outsideinterface.TarTerm;

import org.junit.Rule;
import org.junit.Test;

import tar.a.TarException;

public class SwitchTest
{
    @Rule
    public TestRoot root = new TestRoot();

    @Test
    public void holdingConfirmsSendTheKeysAndAFailingOneStopsTheBatch() throws Exception
    {
        // The second case, later, must never run, because the first case fails.
        root.write("testbatches/b.xml", "<testbatch name='b'><testcaseitem tcname='c'/><testcaseitem tcname='later'/></testbatch>");
        // The first switch confirms SMITH and a check at row 2, column 5, then sends [enter]OK.
        // The second switch waits for NOPE at row 9, which never shows, so its keys NO are not
        // sent.
        root.write("testcases/c.xml", "<testcase name='c'>"
                + "<screen name='first' type='0'><field name='name' sid='0' row='2' col='0' length='4' default='SMITH'/>"
                + "<switch type='0' keys='[enter]OK'><confirm type='3' row='2' col='0' str='SMITH'/>"
                + "<confirm type='1' row='2' col='5'/></switch></screen>"
                + "<screen name='second' type='0'><switch type='0' keys='NO'><confirm type='3' row='9' col='0' str='NOPE'/>"
                + "</switch></screen>"
                + "<screen name='third' type='0'><field name='x' sid='0' row='5' col='0' length='1' default='XX'/></screen>"
                + "</testcase>");
        root.write("testcases/later.xml", "<testcase name='later'><screen name='s' type='0'>"
                + "<field name='x' sid='0' row='6' col='0' length='1' default='XX'/></screen></testcase>");

        TarException e = assertThrows(TarException.class, () -> root.run("b"));
        // The message ends with the region checked, row 9 across columns 0 to 79, followed by the
        // expected text.
        assertTrue(e.getMessage(), e.getMessage().endsWith("9,9,0,79:NOPE"));

        // OK landed on row 3 after [enter], and NO was never typed over it.
        assertEquals("OK  ", TarTerm.getText(3, 3, 0, 3));
        // Rows 5 and 6 stay blank because neither the third screen nor the later case ran.
        assertEquals("  ", TarTerm.getText(5, 6, 0, 0));
    }
}
