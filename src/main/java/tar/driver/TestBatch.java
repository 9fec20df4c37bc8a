/*
 * Loads a batch file that lists test cases, runs each case's screens against the native terminal,
 * and answers field lookups for the case being run. fromXML builds a TestCase for each selected
 * item, runMe walks the cases in order and sets currentCase, and runScreen either reads an output
 * screen's fields from the terminal or sends an input screen's fields and grids. The object serves
 * as both TestBatchAccess and TestCaseAccess, so actions given it see the values of currentCase.
 */
package tar.driver;

import norbero.outsideinterface.TarTerm;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import tar.a.TarException;
import tar.access.TestBatchAccess;
import tar.access.TestCaseAccess;
import tar.driver.comm.Field;
import tar.driver.comm.Grid;
import tar.driver.comm.GridCell;
import tar.driver.comm.Screen;
import tar.driver.comm.VerifyZone;

public class TestBatch implements TestBatchAccess,TestCaseAccess
{

    private String batchName;

    /**
     * TestCase objects in batch order; created only by a successful fromXML, so runMe needs that
     * call first.
     */
    private Vector cases;
    
    /**
     * Case being run, set by runMe; most TestCaseAccess methods return null while it is unset, but
     * getCaseName, getDataSourceID and getScreenNum have no such check and need it set.
     */
    private TestCase currentCase;
    
    public boolean fromXML(String xfile)
    {
        SAXBuilder builder = new SAXBuilder();
        // keep external entities out of the parsed file
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;
        File xml = null;
        try
        {
            xml = new File(xfile);
            // A missing file leaves doc null, so the method returns false without an exception.
            if(xml.exists())
            {
                doc = builder.build(xfile);
            }
            else
            {
                doc = null;
            }
        }
        catch (JDOMException e)
        {
            // A file that fails to parse is reported and kept, and the method then returns false.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if (doc == null)
        {
            System.out.println("doc is null, return;");
            return false;
        }
        else
        {
            Element root = doc.getRootElement();
            batchName = root.getAttributeValue("name");
            // Only direct children of the root named testcaseitem are read.
            List list = root.getChildren("testcaseitem");
            cases = new Vector();
            // Built from the static GrayBatchDriver.rootPath, not from xfile, so that field must
            // be set before this call.
            String casePath = GrayBatchDriver.rootPath + File.separator + "testcases" + File.separator;
            for (int i = 0; i < list.size(); i++)
            {
                Element caseItem = (Element) list.get(i);
                // An item is skipped only when selected is "0"; a missing attribute or any other
                // value includes it.
                if(caseItem.getAttributeValue("selected")==null
                		||!caseItem.getAttributeValue("selected").equalsIgnoreCase("0"))
                {
                    TestCase tc = new TestCase();
                    // TestCase.fromXML reports no failure, so a missing case file still adds a
                    // case, with no screens.
                    tc.fromXML(casePath + caseItem.getAttributeValue("tcname") + ".xml");
                    // Must follow fromXML, which resets the data ID to null; if instancevalue is
                    // absent, the ID stays null.
                    tc.setDataID(caseItem.getAttributeValue("instancevalue"));
                    cases.add(tc);
                }
            }
            return true;
        }
    }

    public void runMe() throws TarException
    {

        // run cases
        for (int i = 0; i < cases.size(); i++)
        {
            TestCase testCase = (TestCase) cases.get(i);
            // Set before running so that actions given this object see this case.
            currentCase = testCase;
            
            // A TarException from one case stops the remaining cases.
            runTestCase(testCase);

        }

    }
    
    public void runTestCase(TestCase testCase) throws TarException
    {
        // Screens run in file order, and the verify zone runs only after all of them, with its
        // result printed.
        for (int j = 0; j < testCase.screens.size(); j++)
        {
            // run screens
            Screen screen = (Screen) testCase.screens.get(j);
            runScreen(screen);
        }
        
        VerifyZone vz = testCase.getVerifyZone();
        if(vz!=null)
        {
            System.out.println(vz.executeMe(testCase));
        }
    }

    public void runScreen(Screen screen) throws TarException
    {
        // A nonzero type marks an output screen. It is confirmed first, then its fields are read
        // from the terminal, then it is confirmed again.
        if (screen.type != Screen.TYPE_INPUT)
        {
            // 输出屏幕：读取字段的值
            System.out.println(" output screen");
            // 首先发送confirm
            if (screen.switchInfo != null)
            {
                screen.switchInfo.onlyConfirm();
            }
            // 赋值
            for (int j = 0; j < screen.components.size(); j++)
            {
                // read the field text from the terminal
                Object obj = screen.components.get(new Integer(j));
                // Components are fetched by Integer keys 0 to size()-1; null and non-Field entries
                // are skipped.
                if (obj != null && obj instanceof Field)
                {
                    Field field = (Field) obj;
                    // Reads one row from col to col+length: a field at row 5, column 10, length 8
                    // calls getText(5, 5, 10, 18).
                    field.value.setValue(TarTerm.getText(field.row, field.row, field.col, field.col + field.length));
                }
            }
            if (screen.switchInfo != null)
            {
                screen.switchInfo.excuteMe();
            }
            return;
        }
        
        for (int k = 0; screen.components != null && k < screen.components.size(); k++)
        {
            // send the keys
            Object obj = screen.components.get(new Integer(k));
            // Each Field is sent with excuteMe and then runs its action with this object; each
            // Grid does the same through executeMe; other entries are ignored.
            if (obj != null)
            {
                if (obj instanceof Field)
                {
                    Field field = (Field) obj;
                        System.out.println("field.value:" + field.value.getValue());
                        field.excuteMe();
                        field.executeAction(this);
                        System.out.println("send field.value: ok!");
                }
                else if (obj instanceof Grid)
                {
                    Grid grid = (Grid) obj;
                    grid.executeMe();
                    grid.executeAction(this);
                }
            }
        }
        if (screen.switchInfo != null)
        {
            screen.switchInfo.excuteMe();
        }
    }

    // Grid方法
    public void callGrid(Grid grid) throws TarException
    {
    	// Stays true unless the cursor is found inside the grid before the deadline.
    	boolean timedOut = true;
    	// The deadline is now plus GrayBatchDriver.timeOutMillis, which is 10000 ms unless
    	// setTimeOut changed it.
    	long deadlineMillis = (new Date()).getTime()+GrayBatchDriver.timeOutMillis;
    	do
    	{
            long curPos = TarTerm.getCursor();
            // The cursor comes packed as row*100+col: 1205 gives row 12, column 5.
            int row = (int)curPos/100;
            int col = (int)curPos%100;
            // Bounds are inclusive; the cursor must sit inside the grid and the terminal must
            // accept input, otherwise the loop polls again until the deadline passes.
            if(row>grid.endRow||row<grid.startRow||col<grid.startCol||col>grid.endCol||!TarTerm.isInputEnabled())
            {
            	if((new Date()).getTime()>deadlineMillis)
            	{
            		break;
            	}
            }
            else
            {
            	timedOut = false;
            	break;
            }
    	}while(true);
    	if(timedOut)
    	{
	        throw new TarException("Grid sync error!","location error");
    	}

            // Keys go in order: enterGrid, then each cell, whose column number is read at
            // colNumRow/colStart, then leaveGrid.
            TarTerm.pressKeys(grid.enterGrid);

        // Each cell gets the grid's column-number row and start column, in cell order.
        for (int k = 0; k < grid.cells.size(); k++)
        {
            GridCell cell = (GridCell) grid.cells.get(k);
            cell.excuteMe(grid.colNumRow, grid.colStart);
        }

            TarTerm.pressKeys(grid.leaveGrid);
    }

    // implementations
    public String getTestBatchName()
    {
        return batchName;
    }

    public int getCaseNum()
    {
        if (cases == null) return 0;

        return cases.size();
    }

    public TestCaseAccess getCase(int i)
    {
        // The index is ignored: this object is returned, answering for whichever case runMe set as
        // current.
        return this;
    }

    public Value getPFValue(String fname)
    {
        return new Value("public field");
    }

    public String getCaseName()
    {
        // No null check here, so it is valid only once runMe has set currentCase, as with
        // getDataSourceID.
        return currentCase.getName();
    }

    public String getDataSourceID()
    {
        return currentCase.getDataID();
    }

    public String[] getScreenNames()
    {
        if (currentCase == null) return null;

        // Names are in screen order, one per screen of the current case.
        String[] sns = new String[currentCase.screens.size()];
        for (int i = 0; i < currentCase.screens.size(); i++)
        {
            sns[i] = ((Screen) currentCase.screens.get(i)).getName();
        }

        return sns;
    }

    public String getScreenName(int i)
    {
        if (currentCase == null) return null;

        // An index outside 0..getScreenNum()-1 throws from Vector.get rather than returning null.
        return ((Screen) currentCase.screens.get(i)).getName();
    }

    public int getScreenNum()
    {
        if (currentCase.screens == null) return 0;

        return currentCase.screens.size();
    }

    public Value getValue(String sname, String fname)
    {
        if (currentCase == null) return null;
        for (int i = 0; i < currentCase.screens.size(); i++)
        {
            Screen screen = (Screen) currentCase.screens.get(i);
            // Only the first screen with this name is searched; a missing field there returns null
            // even if a later screen has the same name.
            if (screen.getName().equals(sname))
            {
                for (int j = 0; j < screen.components.size(); j++)
                {
                    Object obj = screen.components.get(new Integer(j));
                    if (obj instanceof Field)
                    {
                        Field field = (Field) obj;
                        if (field.getName().equals(fname))
                        {
                            // The Field's own Value object is returned, so a setValue on it is
                            // seen by every other holder of that field.
                            return field.value;
                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    public Value getValue(String sname, int fidx)
    {
        if (currentCase == null) return null;
        for (int i = 0; i < currentCase.screens.size(); i++)
        {
            Screen screen = (Screen) currentCase.screens.get(i);
            if (screen.getName().equals(sname))
            {
                    // fidx is used as the component key; a Grid or an absent entry there gives
                    // null.
                    Object obj = screen.components.get(new Integer(fidx));
                    if (obj instanceof Field)
                    {
                        Field field = (Field) obj;
                        return field.value;
                    }
                    return null;
            }
        }
        return null;
    }

    public Value getValue(int sidx, String fname)
    {
        if (currentCase == null) return null;
        Screen screen = (Screen) currentCase.screens.get(sidx);
        for (int j = 0; j < screen.components.size(); j++)
        {
            Object obj = screen.components.get(new Integer(j));
            if (obj instanceof Field)
            {
                Field field = (Field) obj;
                if (field.getName().equals(fname))
                {
                    return field.value;
                }
            }
        }
        return null;
    }

    public Value getValue(int sidx, int fidx)
    {
        if (currentCase == null) return null;
        Screen screen = (Screen) currentCase.screens.get(sidx);
        Object obj = screen.components.get(new Integer(fidx));
        if (obj instanceof Field) return ((Field) obj).value;
        return null;
    }
}
