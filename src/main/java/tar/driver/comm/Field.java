/*
 * Describes one input field of a screen, read from a field XML element, and types its value into
 * the terminal at the field's position. Screen stores each Field under its sid, VerifyZone later
 * reads its value by name, and executeAction passes its action name to Action.
 */
package tar.driver.comm;

import norbero.outsideinterface.TarTerm;

import org.jdom.Element;

import tar.a.TarException;
import tar.driver.TestBatch;
import tar.driver.Value;

public class Field implements TarCom {

	public String name;
	private int sid = 0;
	private boolean retype = false;
	public int row = 0, col = 0, length = 1;
	private String confirmKey = "[enter]", action;
	private boolean autoConfirm = true;
	public Value value = new Value();
	private Field reference = null;
	private String referenceName = null;
	public boolean enabled = true;

	/**
	 * A node with another name keeps every default. Otherwise sid, row, col and length must be
	 * present and numeric, or Integer.parseInt throws; absent boolean attributes parse as false,
	 * so a missing enable attribute disables the field despite the true default.
	 */
	public Field(Element node) {
		if (!node.getName().equals("field"))
			return;
		this.name = node.getAttributeValue("name");
		this.sid = Integer.parseInt(node.getAttributeValue("sid"));
		this.retype = Boolean.parseBoolean(node.getAttributeValue("retype"));
		this.row = Integer.parseInt(node.getAttributeValue("row"));
		this.col = Integer.parseInt(node.getAttributeValue("col"));
		this.length = Integer.parseInt(node.getAttributeValue("length"));
		this.confirmKey = node.getAttributeValue("confirmkey");
		this.autoConfirm = Boolean.parseBoolean(node.getAttributeValue("autoconfirm"));
		this.value = new Value(node.getAttributeValue("default"));
		this.enabled = Boolean.parseBoolean(node.getAttributeValue("enable"));
		this.referenceName = node.getAttributeValue("reference");

		this.action = node.getAttributeValue("action");
	
		// An empty reference attribute becomes null, so callers only need a null check.
		if (referenceName == null || referenceName.length() == 0) {
			this.reference = null;
			this.referenceName = null;
		}
	}

	public String getName() {
		return this.name;
	}

	public void setReferencce(Field reference) {
		this.reference = reference;
	}

	public Field getReference() {
		return this.reference;
	}

	public void setValue(String value) {
		this.value = new Value(value);
	}

	public void setValue(Value value) {
		this.value = value;
	}
	
	public int getSID() {
		return sid;
	}

	
	public String getAction() {
		return this.action;
	}
	public void excuteMe() throws TarException {
		System.out.println("row:" + this.row + " col:" + this.col);


		// Row is passed as both start and end row, and the end column is col+length, e.g. col 10
		// with length 5 gives columns 10 to 15.
		boolean r = TarTerm.input(row, row, col, col + this.length, this.value.getValue(), this.autoConfirm);
		if (!r) {
			long cur = TarTerm.getCursor();
			// cur/100 and cur%100 split the packed cursor into row and column for the detail
			// message.
			throw new TarException("Field: " + this.name + " sync error","Field: " + this.name+ " location:" +row+ ","+col+"cur:"+cur/100+","+cur%100);
		}
	}
		
	/**
	 * A load or run failure inside Action is printed there and never reaches the caller.
	 */
	public void executeAction(TestBatch testBatch){
			new Action(testBatch,this.action).executeMe();
	}
	}
