/*
 * Builds one screen from its XML element. Field and grid children become components keyed by their
 * sid, and a switch child becomes switchInfo. type holds the parsed type attribute, matching
 * TYPE_INPUT or TYPE_OUTPUT. VerifyZone later searches these components by screen and field name.
 */
package tar.driver.comm;

import java.util.Hashtable;
import java.util.List;

import org.jdom.Element;

/**
 * description:这个对象是屏幕或者窗口的描述，它的作用主要是描述屏幕或者窗口本身。
 */
public class Screen{

	private String name;
	private Element element;
	@SuppressWarnings("unused")
	private Action action;
	public Hashtable components;

	public Switch switchInfo = null;
	public int type;
	
	public static final int TYPE_INPUT = 0;
	public static final int TYPE_OUTPUT = 1;
	
	@SuppressWarnings("unchecked")
	public Screen(Element screen) {

		// A verifyzone element yields a Screen whose name and components stay null.
		if ( screen.getName().equalsIgnoreCase("verifyzone"))
			return;
		
		this.name = screen.getAttributeValue("name");
		System.out.println("node:"+screen+"screen name:"+screen.getAttributeValue("name"));
		 this.type=  Integer.parseInt(screen.getAttributeValue("type"));
		this.element = screen;
		this.components = new Hashtable();

		List childList = this.element.getChildren();
		
		for (int i = 0; i < childList.size(); i++) {
			Element record = (Element) childList.get(i);

			if (record.getName().equalsIgnoreCase("field")) {
				Field f = new Field(record);
				// A second component with the same sid replaces the first.
				this.components.put(new Integer(f.getSID()), f);
			} else if (record.getName().equalsIgnoreCase("grid")) {
				Grid g = new Grid(record);
				this.components.put(new Integer(g.getSID()), g);
			}
			else if (record.getName().equalsIgnoreCase("switch")){
				// With several switch children only the last is kept.
				this.switchInfo = new Switch(record);
			}
		}

	}

	

	public String getName() {
		return name;
	}

}
