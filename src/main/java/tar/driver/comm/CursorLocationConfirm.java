/*
 * Waits, busy-looping up to a deadline, for the terminal cursor to reach a given row and column
 * range. Switch builds one per type-1 confirm, with a single cell as the range. Failure is
 * reported by returning false; the caller turns it into an error using getRes.
 */
package tar.driver.comm;

import norbero.outsideinterface.TarTerm;

import java.util.Date;

import tar.driver.GrayBatchDriver;

/**
 * 指定光标应该在的位置，如果超时，则判断失败，
 */


public class CursorLocationConfirm implements Confirm{
	/**
	 * These bounds go to TarTerm.checkCursor in the order startRow, endRow, startCol, endCol.
	 */
	int startRow,endRow;
	int startCol,endCol;
	public CursorLocationConfirm(int startRow,int endRow,int startCol,int endCol){
		this.startRow = startRow;
		this.endRow = endRow;
		this.startCol = startCol;
		this.endCol = endCol;
	}
	
	/**
	 * Polls without pausing until the cursor is inside the inclusive range or GrayBatchDriver.timeOutMillis
	 * milliseconds pass; on timeout it returns false and never throws.
	 */
	public boolean confirmOK() {

		System.out.println("cursorLoctionConfirm");
		long start = new Date().getTime();
		while(true){
			long cur = new Date().getTime();
			if( cur >= start+ GrayBatchDriver.timeOutMillis){
				return false;
			}
			if( TarTerm.checkCursor(startRow,endRow,startCol,endCol) ){
				return true;
			}
		}
	}

	public String getRes() {	
		return "光标位置同步:"+this.startRow+"," +this.endRow+","+this.startCol+","+this.endCol;
	}
	
	/**
	 * Same deadline loop as confirmOK, without an instance or the log line; the arguments keep the
	 * constructor order, rows before columns.
	 */
	public static boolean confirm(int startRow,int endRow,int startCol,int endCol){
		long start = new Date().getTime();
		while(true){
			long cur = new Date().getTime();
			if( cur >= start+ GrayBatchDriver.timeOutMillis){
				return false;
			}
			if( TarTerm.checkCursor(startRow, endRow, startCol, endCol)){
				return true;
			}
		}
	}

	
	

}
