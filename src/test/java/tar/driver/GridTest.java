/*
 * Builds a grid with three columns inside a screen. A batch run and a direct call to
 * TestBatch.callGrid should fill it the same way. A grid placed on rows the cursor never reaches
 * fails with "Grid sync error!" only after the one-second wait set by TestRoot, and leaves the top
 * rows blank.
 */
package tar.driver;

import static org.junit.Assert.*;

import java.io.StringReader;

import norbero.outsideinterface.TarTerm;

import org.jdom.input.SAXBuilder;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import tar.a.TarException;
import tar.driver.comm.Grid;

public class GridTest
{
    // The enter and confirm keys bring each column's number onto row 0 at column 2; the values
    // land after it, a row further down each time.
    private static final String COLUMNS = "colnumrow='0' colstart='2' entergrid='[HOME]   1' leavegrid='Z'>"
            + "<column name='a' sid='1' length='3' default='AAA' confirmkey='[HOME]   2[DOWN]' autoconfirm='false'/>"
            + "<column name='b' sid='2' length='3' default='BB' confirmkey='[HOME]   3[DOWN][DOWN]' autoconfirm='true'/>"
            + "<column name='c' sid='3' length='3' default='CCC' confirmkey='[HOME]   9' autoconfirm='true'/></grid>";

    private static final String GRID = "<grid sid='0' startrow='0' endrow='23' startcol='0' endcol='79' " + COLUMNS;

    /**
     * Same columns, but starting at row 10, where the cursor never arrives.
     */
    private static final String FAR_GRID = "<grid sid='0' startrow='10' endrow='12' startcol='0' endcol='79' " + COLUMNS;

    /**
     * Rows 0 to 2, columns 0 to 7. Row 0 ends with the number 3 from column b's confirm key in
     * front of AAA. BB and CCC sit at column 4, each one row lower than the last, and Z from
     * leavegrid follows CCC. The 9 from column c's confirm key never appears.
     */
    private static final String FILLED = "   3AAA " + "    BB  " + "    CCCZ";

    @Rule
    public TestRoot root = new TestRoot();

    @Before
    public void setUp() throws Exception
    {
        root.write("testbatches/b.xml", "<testbatch name='b'><testcaseitem tcname='c'/></testbatch>");
    }

    /**
     * Builds the Grid straight from a grid element, with no batch or case files involved.
     */
    private static Grid grid(String xml) throws Exception
    {
        return new Grid(new SAXBuilder().build(new StringReader(xml)).getRootElement());
    }

    @Test
    public void aRunFillsEachColumnOfAGrid() throws Exception
    {
        root.write("testcases/c.xml", "<testcase name='c'><screen name='s' type='0'>" + GRID + "</screen></testcase>");

        root.run("b");

        assertEquals(FILLED, TarTerm.getText(0, 2, 0, 7));
    }

    @Test
    public void callGridFillsAGridHandedToIt() throws Exception
    {
        // Handing the grid to callGrid with no run gives the same screen as a full run.
        new TestBatch().callGrid(grid(GRID));

        assertEquals(FILLED, TarTerm.getText(0, 2, 0, 7));
    }

    @Test
    public void aGridTheCursorNeverReachesGivesItsSyncErrorAfterTheWait() throws Exception
    {
        root.write("testcases/c.xml", "<testcase name='c'><screen name='s' type='0'>" + FAR_GRID + "</screen></testcase>");
        long start = System.currentTimeMillis();
        TarException e = assertThrows(TarException.class, () -> root.run("b"));
        assertEquals("Grid sync error!", e.getInfo());
        // The error comes only after the full one-second wait.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        e = assertThrows(TarException.class, () -> new TestBatch().callGrid(grid(FAR_GRID)));
        assertEquals("Grid sync error!", e.getInfo());
        // Neither failing path types anything into rows 0 to 2.
        assertEquals("", TarTerm.getText(0, 2, 0, 7).trim());
    }
}
