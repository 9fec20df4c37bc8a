/*
 * Compares pairs of operands after a test case runs and reports each resolved pair. An operand is
 * either a literal or screen.field, which is looked up in the TestCase's screens and replaced by
 * that field's value. The result says success only if every pair matches.
 */
package tar.driver.comm;

import java.util.List;

import org.jdom.Element;

import tar.driver.TestCase;
import tar.driver.Value;

public class VerifyZone {

	private String[] operand1;
	private String[] operand2;

	@SuppressWarnings("unchecked")
	public VerifyZone(Element verifyzone) {

		// operand1 and operand2 are parallel arrays with one slot per verify child; a missing
		// attribute stays null and makes resolve throw.
		List verifyList = verifyzone.getChildren("verify");
	
		this.operand1 = new String[verifyList.size()];
		this.operand2 = new String[verifyList.size()];

		for (int i = 0; i < verifyList.size(); i++) {
			Element verifyEle = (Element) verifyList.get(i);
			
			this.operand1[i] = verifyEle.getAttributeValue("operand1");
			this.operand2[i] = verifyEle.getAttributeValue("operand2");

		}
	}

	public String executeMe(TestCase tc) {

		String s = "";
		boolean allValid = true;
		for (int i = 0; i < this.operand1.length; i++) {

			String t1 = this.resolve(tc, this.operand1[i]);
			String t2 = this.resolve(tc, this.operand2[i]);
			// Every pair is listed, each ended by \n\r, whether it matched or not.
			s += this.operand1[i] + " = " + t1 + "  " + this.operand2[i] + " = " + t2 + "\n\r";

			// operand2 acts as a regular expression, so a resolved operand1 of "1x0" matches an
			// operand2 of "1.0", and an invalid pattern throws PatternSyntaxException.
			if ( !t1.matches(t2) )		
				allValid = false;
		}
		if (allValid == true) {
			return "check success:\n\r" + s;
		} else
			return "check faled:\n\r" + s;
	}

	private Value findValue(TestCase tc, String screenName, String fieldName) {

		// Screens are searched in list order and the first matching field value is returned.
		for (int i = 0; i < tc.screens.size(); i++) {
			Screen screen = (Screen) tc.screens.get(i);
			if (screen.getName().equals(screenName)) {
				// Looks up keys 0 to size-1, so only fields whose SIDs fall in that range are
				// found; grids and missing keys are skipped.
				for (int j = 0; j < screen.components.size(); j++) {
					Object o = screen.components.get(new Integer(j));
					if (!(o instanceof Field))
						continue;
					Field f = (Field) o;
					if (f.getName().equals(fieldName)) {
						return f.value;
					}
				}
			}
		}
		return null;
	}

	// "screen.field" is resolved to the field's value; anything else is taken literally
	private String resolve(TestCase tc, String stream) {
		String s;

		// Only the first dot splits, so a.b.c looks for field b.c on screen a; an unresolved
		// reference is kept as literal text.
		if (stream.indexOf('.') != -1) {
			int i = stream.indexOf('.');
			Value v = this.findValue(tc, stream.substring(0, i), stream.substring(i + 1, stream.length()));
			if (v == null) {
				s = stream;
			} else {
				s = v.getValue();
			}
		} else {
			s = stream;
		}

		return s;
	}
}
