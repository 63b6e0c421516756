package BEAR;

import java.util.HashMap;

/*	"-key value" is kept as key -> value, without the '-';
 * 	a '-flag' followed by nothing or by another '-' argument is kept as typed.
 */
public class CommandLineParser {
	private HashMap<String, String> options = new HashMap<String, String>();

	public CommandLineParser(String[] args) {
		for (int i = 0; i < args.length; i++) {
			if (!args[i].startsWith("-")) continue;
			// A next argument starting with '-' is never a value, so "-g -1" becomes two flags
			// rather than g = -1.
			if (i+1 < args.length && !args[i+1].startsWith("-")) {
				// Only valued keys lose the '-'.
				options.put(args[i].substring(1), args[i+1]);
				i++;
			} else options.put(args[i], null);
		}
	}

	public boolean containsKey(String key) {
		return options.containsKey(key);
	}

	//null when the key is absent or is a flag
	public String getValue(String key) {
		return options.get(key);
	}
}
