package encoding.der;

public final class Lengths {

	static {
		Runtime.getRuntime().maxMemory();
	}

	/**
	 * 1 byte up to 127, else 1 plus the bytes of n: 200 gives 2, 300 gives 3.
	 */
	public static int lengthFieldSize(final int n) {
		int n2 = 1;
		if (n > 127) {
			int n3 = 1;
			int i = n;
			while (true) {
				i >>>= 8;
				if (i == 0) {
					break;
				}
				++n3;
			}
			for (int j = (n3 - 1) * 8; j >= 0; j -= 8) {
				++n2;
			}
		}
		return n2;
	}
}
