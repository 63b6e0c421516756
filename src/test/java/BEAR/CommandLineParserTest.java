/*
 * Checks that a "-key value" pair is stored under the key without its dash, while a flag followed
 * by another option or by nothing keeps its dash.
 */
package BEAR;

import static org.junit.Assert.*;

import org.junit.Test;

public class CommandLineParserTest {

	@Test
	public void valuedOptionsLoseTheirDashAndFlagsKeepIt() {
		CommandLineParser clp = new CommandLineParser(new String[] {"-input1", "a.txt", "-l", "-g", "3", "-p"});
		assertEquals("a.txt", clp.getValue("input1"));
		assertEquals("3", clp.getValue("g"));
		assertTrue(clp.containsKey("-l"));
		assertTrue(clp.containsKey("-p"));
		assertFalse(clp.containsKey("l"));
		assertFalse(clp.containsKey("e"));
		assertNull(clp.getValue("e"));
	}
}
