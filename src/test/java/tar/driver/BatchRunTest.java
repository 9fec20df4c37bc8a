/*
 * Writes batch and case XML into a temporary root, runs the batch and checks the result in three
 * places: the terminal's text, the printed verify report and the TarException thrown. The run
 * fills input fields with their defaults, sends switch keys once their confirms hold and compares
 * fields in the verify zone. A case file that fails to parse is passed over, while a batch file
 * that fails to parse, or a field placed off the screen, ends the run with an error.
 */
package tar.driver;

import static org.junit.Assert.*;

import java.io.File;

import norbero.outsideinterface.TarTerm;

import org.junit.Rule;
import org.junit.Test;

import tar.a.TarException;

public class BatchRunTest
{
    @Rule
    public TestRoot root = new TestRoot();

    @Test
    public void runsTheSelectedCasesScreensAndVerifyZone() throws Exception
    {
        // The second item has selected='0', so its case never runs: its name is never printed and
        // row 5 stays blank.
        root.write("testbatches/b.xml", "<testbatch name='b'><testcaseitem tcname='entry' instancevalue='1'/>"
                + "<testcaseitem tcname='skipped' selected='0'/></testbatch>");
        // The type 0 input screen is filled from the defaults, and its switch sends [enter] only
        // after confirming SMITH at row 2, column 10. The type 1 output screen has no defaults,
        // and its fields are read from the same places the input fields were written.
        root.write("testcases/entry.xml", "<testcase name='entry'>"
                + "<screen name='input' type='0'>"
                + "<field name='name' sid='0' row='2' col='10' length='4' default='SMITH'/>"
                + "<field name='city' sid='1' row='3' col='10' length='5' default='LONDON'/>"
                + "<switch type='0' keys='[enter]'><confirm type='3' row='2' col='10' str='SMITH'/></switch></screen>"
                + "<screen name='output' type='1'>"
                + "<field name='name' sid='0' row='2' col='10' length='4'/>"
                + "<field name='city' sid='1' row='3' col='10' length='5'/></screen>"
                + "<verifyzone><verify operand1='output.name' operand2='input.name'/>"
                + "<verify operand1='output.city' operand2='input.city'/></verifyzone></testcase>");
        root.write("testcases/skipped.xml", "<testcase name='skipped'><screen name='s' type='0'>"
                + "<field name='x' sid='0' row='5' col='0' length='3' default='XXXX'/></screen></testcase>");

        String printed = root.run("b");

        // getText takes rows then columns with both ends included, so columns 10 to 14 hold the
        // five letters of SMITH even though the field length is 4.
        assertEquals("SMITH", TarTerm.getText(2, 2, 10, 14));
        assertEquals("LONDON", TarTerm.getText(3, 3, 10, 15));
        assertEquals(400, TarTerm.getCursor());
        // Each verify line prints both operands with their values, and lines are joined by "\n\r"
        // under the success header.
        assertTrue(printed, printed.contains("check success:\n\routput.name = SMITH  input.name = SMITH\n\r"
                + "output.city = LONDON  input.city = LONDON"));
        assertFalse(printed.contains("skipped"));
        assertEquals("    ", TarTerm.getText(5, 5, 0, 3));
    }

    @Test
    public void verifyZoneReportsAValueThatDoesNotMatch() throws Exception
    {
        root.write("testbatches/b.xml", "<testbatch name='b'><testcaseitem tcname='c'/></testbatch>");
        root.write("testcases/c.xml", "<testcase name='c'><screen name='input' type='0'>"
                + "<field name='name' sid='0' row='2' col='10' length='4' default='SMITH'/>"
                + "<field name='city' sid='2' row='3' col='10' length='5' default='LONDON'/></screen>"
                + "<verifyzone><verify operand1='input.name' operand2='SM.*'/>"
                + "<verify operand1='input.name' operand2='JONES'/>"
                // the lookup of city passes the gap at SID 1
                + "<verify operand1='input.city' operand2='LONDON'/></verifyzone></testcase>");

        String printed = root.run("b");

        // A literal operand is printed as its own value. One mismatch, JONES, puts the report
        // under the failure header, spelled as the code prints it.
        assertTrue(printed, printed.contains("check faled:\n\rinput.name = SMITH  SM.* = SM.*\n\r"
                + "input.name = SMITH  JONES = JONES"));
    }

    @Test
    public void filesThatFailToParseAreKeptAndABatchThatFailsStopsTheRun() throws Exception
    {
        root.write("testbatches/b.xml", "<testbatch name='b'><testcaseitem tcname='c'/></testbatch>");
        // A case file that fails to parse lets the run finish and is left on disk.
        File brokenCase = root.write("testcases/c.xml", "<testcase name='c'><screen");
        root.run("b");
        assertTrue(brokenCase.exists());

        File brokenBatch = root.write("testbatches/broken.xml", "<testbatch name='broken'>");
        // A batch file that fails to parse ends the run with a TarException naming the batch, and
        // the file is also kept.
        TarException e = assertThrows(TarException.class, () -> root.run("broken"));
        assertEquals("Batch: broken load error", e.getInfo());
        assertTrue(brokenBatch.exists());
    }

    @Test
    public void aFieldOffTheScreenGivesItsSyncError() throws Exception
    {
        root.write("testbatches/b.xml", "<testbatch name='b'><testcaseitem tcname='c'/></testbatch>");
        // Row 30 lies past the screen, so the run throws a TarException that names the field.
        root.write("testcases/c.xml", "<testcase name='c'><screen name='s' type='0'>"
                + "<field name='far' sid='0' row='30' col='0' length='3' default='A'/></screen></testcase>");

        TarException e = assertThrows(TarException.class, () -> root.run("b"));
        assertEquals("Field: far sync error", e.getInfo());
    }
}
