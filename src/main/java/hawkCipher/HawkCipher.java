package hawkCipher;

import java.nio.charset.StandardCharsets;

public class HawkCipher {

	/**
	 * The key the bytes of the text are mixed with
	 */
	private static final byte[] KEY = "hawk".getBytes(StandardCharsets.UTF_8);
	
	/**
	 * Encodes text: its UTF-8 bytes are mixed with the key and written as hex digits,
	 * so the result holds only characters that are safe in XML
	 * @param text
	 * @return
	 */
	public String encodeText(String text)
	{
		byte[] theBytes = text.getBytes(StandardCharsets.UTF_8);
		StringBuilder theResult = new StringBuilder();
		for(int i = 0; i < theBytes.length; i++)
		{
			// XOR with the key byte at i mod 4 and with i itself, so equal characters encode
			// differently. The mask stops sign extension: byte 0xC3 would print as ffffffc3 rather
			// than c3. Example: i=0, 'h'^'h'^0 = 0 gives "00".
			int mixed = (theBytes[i] ^ KEY[i % KEY.length] ^ i) & 0xff;
			theResult.append(String.format("%02x", mixed));
		}
		return theResult.toString();
	}
	
	/**
	 * Decodes text made by encodeText
	 * @param text
	 * @return
	 */
	public String decodeText(String text)
	{
		// Two hex digits make one byte, so an odd final digit is ignored.
		byte[] theBytes = new byte[text.length() / 2];
		for(int i = 0; i < theBytes.length; i++)
		{
			int mixed = Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
			// The byte cast keeps only the low 8 bits of i, which matches the mask in encodeText.
			theBytes[i] = (byte) (mixed ^ KEY[i % KEY.length] ^ i);
		}
		return new String(theBytes, StandardCharsets.UTF_8);
	}
}
