/*
 * Fills one column of a grid. It waits until the terminal header row shows the column's sid. Then
 * it types the cell value and, depending on autoConfirm and length, the confirm key. Grid builds
 * one cell per column element, passes its bounds, and calls excuteMe with its header row and start
 * column.
 */
package tar.driver.comm;

import norbero.outsideinterface.TarTerm;

import java.util.Date;

import org.jdom.Element;

import tar.a.TarException;
import tar.driver.GrayBatchDriver;
import tar.driver.Value;

public class GridCell  {

	private String name;
	private int sid = 0;
	private boolean retype = false;
	private int startRow, endRow, startCol, endCol, length = 1;
	private String confirmKey = "[enter]";
	private boolean autoConfirm = true;
	private Value value = new Value();
	private Field reference = null;
	private String referenceName = null;
	public boolean enabled = true;

	/**
	 * Attribute parsing follows Field: sid and length must be numeric, and a missing autoconfirm
	 * or enable parses as false.
	 */
	public GridCell(Element node, int startRow, int endRow, int startCol, int endCol) {
		if (!node.getName().equals("column"))
			return;

		this.startRow = startRow;
		this.endRow = endRow;
		this.startCol = startCol;
		this.endCol = endCol;

		this.name = node.getAttributeValue("name");
		this.sid = Integer.parseInt(node.getAttributeValue("sid"));
		this.retype = Boolean.parseBoolean(node.getAttributeValue("retype"));
		this.length = Integer.parseInt(node.getAttributeValue("length"));
		this.confirmKey = node.getAttributeValue("confirmkey");
		this.autoConfirm = Boolean.parseBoolean(node.getAttributeValue("autoconfirm"));
		this.value = new Value(node.getAttributeValue("default"));
		this.enabled = Boolean.parseBoolean(node.getAttributeValue("enable"));
		this.referenceName = node.getAttributeValue("reference");
		if (referenceName == null || referenceName.length() == 0) {
			this.reference = null;
			this.referenceName = null;
		}
	}

	public void setReferencce(Field reference) {
		this.reference = reference;
	}

	public Field getReference() {
		return this.reference;
	}

	public int getSid() {
		return this.sid;
	}

	public void setValue(String value) {
		this.value = new Value(value);
	}

	public void setValue(Value value) {
		this.value = value;
	}

	/**
	 * Waits until the text TarTerm.getText returns for row colNumRow, columns colStart to
	 * colStart+1, equals the padded sid, then types the value. Throws TarException after
	 * GrayBatchDriver.timeOutMillis milliseconds.
	 */
	public void excuteMe(int colNumRow,int colStart) throws TarException {

		// The sid is padded to two characters to match the two-column header text, so sid 7
		// becomes " 7" while 12 stays "12".
		String sid = String.valueOf(this.sid);
		if (sid.length() == 1)
			sid = " " + sid;

		long cur = 0;
		long start = new Date().getTime();
		System.out.println("grid cell");
		String colName = null;
		while (true) {
			cur = new Date().getTime();
			if (cur >= start + GrayBatchDriver.timeOutMillis) {
				break;
			}
			// 如果网格键盘锁，继续等
			if (!TarTerm.isInputEnabled())
				continue;

			colName = TarTerm.getText(colNumRow, colNumRow, colStart, colStart + 1);
			System.out.println(" grid col:[" + colName + "]");
			if (colName.equals(sid)) {
				// Input was enabled just before this, and this inner wait has no deadline of its
				// own.
				while (!TarTerm.isInputEnabled())
					try {
						Thread.sleep(50);
					} catch (Exception ee) {
					}

				// A value containing '[' is sent as a key stream, and the confirm key always
				// follows it.
				if (this.value.getValue().indexOf('[') != -1) {
					System.out.println(" grid cell stream");
					TarTerm.pressKeys(this.value.getValue());
					TarTerm.pressKeys(this.confirmKey);
				} else {
					System.out.println(" grid cell keys");
					TarTerm.pressKeys(this.value.getValue());
					// For plain text, autoConfirm on sends the confirm key only when the value is
					// shorter than length, e.g. "12" in a 5-wide cell; a value filling the width
					// gets none. With autoConfirm off the key is always sent.
					if (this.value.getValue().length() < this.length && autoConfirm)
						TarTerm.pressKeys(this.confirmKey);
					else {
						if (!autoConfirm) {
							TarTerm.pressKeys(this.confirmKey);
						}
					}
				}

				return;
			} else {
				try {
					Thread.sleep(50);
				} catch (Exception ee) {
				}
			}
		}
		// Reached only after the deadline; the message carries the padded sid and the header
		// location.
		throw new TarException("" ,"grid cell:[" + sid+ "]sync error, location:" +colNumRow+ ","+colStart);
	}

}
