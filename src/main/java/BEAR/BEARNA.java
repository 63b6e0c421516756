package BEAR;

// One entry of an input file: name, nucleotide sequence, dot-bracket structure ("" when absent) and BEAR string
public class BEARNA {
	private String name, sequence, secondaryStructure, bear;

	/**
	 * Stores the four strings as given, with no check that sequence, structure and BEAR string
	 * have equal lengths.
	 */
	public BEARNA(String name, String sequence, String secondaryStructure, String bear) {
		this.name = name;
		this.sequence = sequence;
		this.secondaryStructure = secondaryStructure;
		this.bear = bear;
	}

	public String getName() { return name; }
	public String getSequence() { return sequence; }
	public String getSecondaryStructure() { return secondaryStructure; }
	public String getBEAR() { return bear; }
}
