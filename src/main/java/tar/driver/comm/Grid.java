/*
 * Describes a grid region of a screen and fills it. executeMe waits for the cursor to enter the
 * region and sends the enter keys. Each column cell then types its value, and the leave keys
 * follow. Cells are built from the column children in document order. Each cell finds its own
 * column by reading header row colNumRow. Screen stores the grid under its sid next to the fields.
 */
package tar.driver.comm;

import norbero.outsideinterface.TarTerm;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

import tar.a.TarException;
import tar.driver.GrayBatchDriver;
import tar.driver.TestBatch;

public class Grid implements TarCom {

	public String type;
	private int sid;
	public int startRow, endRow, startCol, endCol;
	public String enterGrid, leaveGrid;
	public int colNumRow,colStart;
	private String action;
	
	public Vector activeCells; // 当该列表不存在时，表示所有的列都要填
	public Vector cells;

	/**
	 * As with Field, a node with another name leaves the grid unset; sid, startrow, endrow,
	 * startcol, endcol and colstart must be numeric.
	 */
	@SuppressWarnings("unchecked")
	public Grid(Element node) {

		if (!node.getName().equals("grid"))
			return;
		this.type = "grid";
		this.sid = Integer.parseInt(node.getAttributeValue("sid"));

		this.startRow = Integer.parseInt(node.getAttributeValue("startrow"));
		this.endRow = Integer.parseInt(node.getAttributeValue("endrow"));
		this.startCol = Integer.parseInt(node.getAttributeValue("startcol"));
		this.endCol = Integer.parseInt(node.getAttributeValue("endcol"));

		System.out.println("colnumrow:"+node.getAttributeValue("colnumrow"));
		// colnumrow is optional and defaults to row 0; GridCell reads this row to find which
		// column is current.
		if (node.getAttributeValue("colnumrow") == null || node.getAttributeValue("colnumrow").length() ==0){
			this.colNumRow = 0;
		}else{
			this.colNumRow = Integer.parseInt(node.getAttributeValue("colnumrow"));
		}
		
		this.colStart = Integer.parseInt(node.getAttributeValue("colstart"));

		this.enterGrid = node.getAttributeValue("entergrid");
		this.leaveGrid = node.getAttributeValue("leavegrid");
		this.action = node.getAttributeValue("action");

		// activeCells starts null, so the first executeMe fills every cell.
		this.activeCells = null;
		this.cells = new Vector();

		// Every cell receives the grid's bounds.
		List cellNodeList = node.getChildren("column");
		for (int i = 0; i < cellNodeList.size(); i++) {
			Element cellNode = (Element) cellNodeList.get(i);
			this.cells.add(new GridCell(cellNode, startRow, endRow, startCol, endCol));
		}

	}

	public int getSID() {
		return this.sid;
	}

	/**
	 * Checks every 50 ms until the cursor is inside the inclusive row and column bounds with input
	 * enabled. It then enters the grid, fills the cells and leaves. Throws TarException after
	 * GrayBatchDriver.timeOutMillis milliseconds.
	 */
	public void executeMe() throws TarException {
		System.out.println("location: " + this.startRow + "," + this.endRow + "," + this.startCol + "," + this.endCol);
		long start = new Date().getTime();
		while (true) {
			long cur = TarTerm.getCursor();
			// The cursor is encoded as row*100+col, so 815 gives row 8 and column 15.
			int row = (int) cur / 100, col = (int) cur % 100;

			System.out.println("x:" + row + ",y:" + col);
			if (row >= startRow && row <= endRow && col >= startCol && col <= endCol && TarTerm.isInputEnabled()) {
				TarTerm.pressKeys(enterGrid);

				if (this.activeCells == null)
					this.activeCells = this.cells;

				System.out.println("start content of grid");
				if (this.activeCells != null) {
					for (int i = 0; i < this.activeCells.size(); i++) {
						GridCell cell = (GridCell) this.activeCells.get(i);
						// Each cell waits until the header shows its own sid. If that column never
						// appears, the cell's TarException propagates and leaveGrid is not sent.
						cell.excuteMe(this.colNumRow, this.colStart);
					}
				}
				System.out.println("start levae grid"+this.leaveGrid);
				TarTerm.pressKeys(leaveGrid);
				return;
			}

			try {
				Thread.sleep(50);
			} catch (Exception ee) {
			}
			// The deadline is checked only after the sleep, so a timeout can run up to one extra
			// 50 ms pause past timeOutMillis.
			if ((start + GrayBatchDriver.timeOutMillis) < new Date().getTime()) {
				throw new TarException("Grid sync error!","location error:" +this.startRow+ "," + this.startCol + "," + this.endRow + "," + this.endCol);
			}

		}

	}

	/**
	 * Hands this grid's action attribute to Action; failures are printed there, not thrown.
	 */
	public void executeAction(TestBatch testBatch) {
		new Action(testBatch, this.action).executeMe();
	}
}
