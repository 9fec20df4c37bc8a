/*
 * Loads an action class from the actions directory under GrayBatchDriver.rootPath, creates an
 * instance as ActionAccess and runs it against the batch. Only a batch-built Action calls
 * doAction; the other constructors leave batch null, so executeMe loads and creates the instance
 * but runs nothing.
 */
package tar.driver.comm;

import java.io.File;

import tar.access.ActionAccess;
import tar.driver.GrayBatchDriver;
import tar.driver.TestBatch;
import tar.driver.TestCase;

public class Action{

	private String actionName;
	private TestBatch batch =null;
	private TestCase testCase = null;
	public Action(TestCase testCase,String actionName){
		this.testCase = testCase;
		this.actionName = actionName;
	}
	
	public Action(TestBatch batch, String actionName){
		this.batch = batch;
		this.actionName = actionName;
	}
	
	public Action(String xmlString){
		
	}
	
	public void executeMe(){
		
		
		try{
		// Each call uses a new cloader, so the class is defined again from the file every time; a
		// missing file or bad bytecode is caught below and only printed.
		Class actionClass = new cloader().load(GrayBatchDriver.rootPath+File.separator+"actions"+File.separator+actionName+".class", actionName);
		ActionAccess impl = (ActionAccess)actionClass.newInstance();
	
			if (batch!=null){
				impl.doAction(batch,batch);
			}
		}catch( Exception | LinkageError e){
			e.printStackTrace();
		}
	}
	
}
