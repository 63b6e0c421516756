/*
 * Writes temporary files and checks how records and a full 85 by 85 matrix are parsed.
 */
package BEAR;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void readBearTakesRecordsWithAndWithoutStructure() throws Exception {
		File f = dir.newFile();
		// Record one has three lines, so its middle line is the structure. Record two has two
		// lines, so its structure is empty. The blank line between records is skipped.
		Files.writeString(f.toPath(), ">one\nGGAC\n(..)\nj::j\n\n>two\nACGU\n::::\n>three\nGC\n()\njj\n");
		LinkedList<BEARNA> l = IO.readBear(f.getPath());
		assertEquals(3, l.size());
		assertEquals("one", l.get(0).getName());
		assertEquals("(..)", l.get(0).getSecondaryStructure());
		assertEquals("j::j", l.get(0).getBEAR());
		assertEquals("ACGU", l.get(1).getSequence());
		assertEquals("", l.get(1).getSecondaryStructure());
		assertEquals("::::", l.get(1).getBEAR());
		assertEquals("()", l.get(2).getSecondaryStructure());
	}

	@Test
	public void readMatrixFillsRowsInFileOrder() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 85; i++) {
			// Entry (i, j) holds i-j, separated by tabs and newlines, so M[10][7] must read 3 and
			// M[0][84] must read -84.
			for (int j = 0; j < 85; j++) sb.append(i-j).append(j<84 ? "\t" : "\n");
		}
		File f = dir.newFile();
		Files.writeString(f.toPath(), sb.toString());
		double[][] M = new double[85][85];
		IO.readMatrix(f.getPath(), M);
		assertEquals(0.0, M[0][0], 0);
		assertEquals(-84.0, M[0][84], 0);
		assertEquals(3.0, M[10][7], 0);
		assertEquals(84.0, M[84][0], 0);
	}
}
