package encoding.der;

public final class Lengths {

	static {
		Runtime.getRuntime().maxMemory();
	}

	/**
	 * 1 byte up to 127, else 1 plus the bytes of length: 200 gives 2, 300 gives 3.
	 */
	public static int lengthFieldSize(final int length) {
		int size = 1;
		if (length > 127) {
			int byteCount = 1;
			int remaining = length;
			while (true) {
				remaining >>>= 8;
				if (remaining == 0) {
					break;
				}
				++byteCount;
			}
			for (int j = (byteCount - 1) * 8; j >= 0; j -= 8) {
				++size;
			}
		}
		return size;
	}
}
