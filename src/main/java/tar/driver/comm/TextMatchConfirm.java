/*
 * Checks once, without waiting, that given text appears in a terminal region via
 * TarTerm.checkTextEx; Switch builds one for each type-3 confirm.
 */
package tar.driver.comm;

import norbero.outsideinterface.TarTerm;

public class TextMatchConfirm implements Confirm{

	private int startRow,endRow;
	private int startCol,endCol;
	private String text;
	
	public TextMatchConfirm(int sr,int er,int startCol,int endCol,String t){
		this.startRow = sr;
		this.endRow = er;
		this.startCol = startCol;
		this.endCol = endCol;
		this.text = t;
	}
	public boolean confirmOK() {
		System.out.println("confirm text: "+this.text);
		return TarTerm.checkTextEx(startRow, endRow, this.startCol, this.endCol, this.text);
	}
	public String getRes() {
		return "数据同步:"+this.startRow+"," +this.endRow+","+this.startCol+","+this.endCol+":"+this.text;
	}
	
	/**
	 * Parameters come as startRow, startCol, endRow, endCol, unlike the constructor, and are
	 * reordered for checkTextEx.
	 */
	public static boolean confirm(int startRow,int startCol,int endRow,int endCol,String text){
		return  TarTerm.checkTextEx(startRow, endRow, startCol, endCol, text);
	}

}
