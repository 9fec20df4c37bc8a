/*
 * Moves the terminal from one screen to the next. Built from a switch element, it holds a key
 * string and a list of confirm checks. excuteMe runs the checks in order and then sends the keys.
 * Type 3 confirm children become text matches, type 1 become cursor checks, and any other type is
 * ignored.
 */
package tar.driver.comm;

import norbero.outsideinterface.TarTerm;

import java.util.List;
import java.util.Vector;

import org.jdom.Element;

import tar.a.TarException;

public class Switch{

	private int type;
	private Vector confirms;
	private String keys;
	
	@SuppressWarnings("unchecked")
	public Switch(Element node) {
		this.type = Integer.parseInt( node.getAttributeValue("type"));
		this.keys = node.getAttributeValue("keys");
		List l = node.getChildren("confirm");
		confirms = new Vector();
		for ( int i =0 ;i< l.size();i++){
			Element node2 = (Element)l.get(i);
			String type = node2.getAttributeValue("type");
			if ( type.equalsIgnoreCase("3")){
				int r = Integer.parseInt(node2.getAttributeValue("row"));
				int c = Integer.parseInt(node2.getAttributeValue("col"));
				// The text must appear on row r from column c to 79, e.g. row 2, col 10 checks
				// columns 10 to 79.
				TextMatchConfirm tmc = new TextMatchConfirm(r,r,c,79,node2.getAttributeValue("str"));
				confirms.add(tmc);
			}
			else if ( type.equalsIgnoreCase("1")){
				int r = Integer.parseInt(node2.getAttributeValue("row"));
				int c = Integer.parseInt(node2.getAttributeValue("col"));
				// The cursor must reach exactly row r, column c.
				CursorLocationConfirm clc = new CursorLocationConfirm(r,r,c,c);
				confirms.add(clc);
			}
		}
	}
	
	/**
	 * Keys are sent only after every confirm passes; the first failure throws TarException with its
	 * description.
	 */
	public void excuteMe() throws TarException{
		this.onlyConfirm();
	
		System.out.println("confirm sendkey:"+keys);
	
		TarTerm.pressKeys(this.keys);
		

	}

	public void onlyConfirm() throws TarException{
		if ( this.confirms == null) return;
		for ( int i=0;i< this.confirms.size();i++){
			Confirm c = (Confirm)this.confirms.get(i);
			if ( !c.confirmOK()){
				throw new TarException("cofirm",c.getRes());
			}
		}
		
		
	}


	/**
	 * Sends the keys without running any confirm, unlike excuteMe.
	 */
	public void pressKeys(){
		System.out.println ("switch:"+this.keys);
		TarTerm.pressKeys(this.keys);
	}
}
