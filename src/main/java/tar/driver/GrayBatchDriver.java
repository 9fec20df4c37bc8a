/*
 * Entry point that resets the terminal, sets its timeout and runs one named batch from a root
 * folder, loading it through TestBatch.
 */
package tar.driver;

import norbero.outsideinterface.TarTerm;

import java.io.File;

import tar.a.TarException;

public class GrayBatchDriver
{
    
	/**
	 * How long TestBatch.callGrid waits for the cursor to reach a grid; setTimeOut takes seconds,
	 * so 15 gives 15000.
	 */
	public static int timeOutMillis = 10000;
	
    public static String rootPath = "c:\\bbate\\test";
    
    public static void setTimeOut(int seconds)
    {
    	timeOutMillis = seconds*1000;
    }
    
	public static void runMe(String rootPath,String batchName) throws TarException
	{
	    // get the XML file
	    TestBatch tb = new TestBatch();
	    // Builds rootPath/testbatches/<batchName>.xml. Case files and actions are found through
	    // the static rootPath field, which takes this parameter.
	    GrayBatchDriver.rootPath = rootPath;
	    // A missing or unparsable batch file makes fromXML return false, which becomes a
	    // TarException instead of a run with no cases.
	    if (!tb.fromXML(rootPath+File.separator+"testbatches"+File.separator+batchName+".xml"))
	    {
	        throw new TarException("Batch: " + batchName + " load error", "Batch: " + batchName + " could not be read");
	    }
	    tb.runMe();
	}
    
    
    public static void main(String[] args)
    {
        TarTerm.reset();
        
        // This sets the native terminal timeout, not timeOutMillis, which keeps its 10000 ms
        // default.
        TarTerm.setTimeOut(15);
        try
        {
            if (args.length == 2)
            {
                runMe(args[0], args[1]);
            }
            else
            {
                runMe("c:\\bbate\\test","p0078");
            }
        } catch (TarException e)
        {
            e.printStackTrace();
        }
        
    }
}
