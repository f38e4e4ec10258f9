/*
 * Encodes bytes to standard Base64 text with = padding, and decodes such text back to bytes. A
 * static block fills ENCODE_TABLE with the 64 alphabet characters, and fills DECODE_TABLE, indexed
 * by character code below 128, with each character's 6-bit value or -1. decode strips whitespace
 * first and returns null for malformed input rather than throwing.
 */
package com.solmezo.yangche_user.pay;

public final class Base64Codec
{
  private static char B64PAD = '=';
  /**
   * A -1 entry marks a character outside the alphabet, including the padding character, so
   * isBase64Char rejects it.
   */
  private static byte[] DECODE_TABLE = new byte[128];
  private static char[] ENCODE_TABLE;
  
  static
  {
    ENCODE_TABLE = new char[64];
    for (int i = 0; i < DECODE_TABLE.length; i++)
      DECODE_TABLE[i] = -1;
    // The ranges give upper-case letters 0–25, lower-case 26–51, digits 52–61, and then + and / as
    // 62 and 63.
    for (int i = 90; i >= 65; i--)
      DECODE_TABLE[i] = (byte)(i - 65);
    for (int i = 122; i >= 97; i--)
      DECODE_TABLE[i] = (byte)(26 + (i - 97));
    for (int i = 57; i >= 48; i--)
      DECODE_TABLE[i] = (byte)(52 + (i - 48));
    DECODE_TABLE[43] = 62;
    DECODE_TABLE[47] = 63;
    for (int i = 0; i <= 25; i++)
      ENCODE_TABLE[i] = (char)(65 + i);
    int i = 26;
    for (int k = 0; i <= 51; k++)
      ENCODE_TABLE[i++] = (char)(97 + k);
    i = 52;
    for (int k = 0; i <= 61; k++)
      ENCODE_TABLE[i++] = (char)(48 + k);
    ENCODE_TABLE[62] = '+';
    ENCODE_TABLE[63] = '/';
  }
  
  private static int removeWhitespace(char[] chars)
  {
    // Compacts the array in place by shifting non-whitespace characters to the front, and returns
    // how many were kept; characters past that count are leftovers that callers must ignore.
    if (chars == null)
      return 0;
    int newSize = 0;
    for (int i = 0; i < chars.length; i++)
      if (!isWhitespace(chars[i]))
      {
        chars[newSize++] = chars[i];
      }
    return newSize;
  }
  
  private static boolean isWhitespace(char c)
  {
    return (c == ' ') || (c == '\r') || (c == '\n') || (c == '\t');
  }
  
  private static boolean isPad(char c)
  {
    return c == B64PAD;
  }
  
  private static boolean isBase64Char(char c)
  {
    // The range check comes first, so a character at or above 128 never indexes past the table.
    return (c < 128) && (DECODE_TABLE[c] != -1);
  }
  
  public static String encode(byte[] data)
  {
    if (data == null)
      return null;
    int bitsPerChunk = 24;
    int bitsPerByte = 8;
    // Works in 24-bit chunks of three bytes, each becoming four characters. For example, 4 bytes
    // give 32 bits, which is one complete chunk plus 8 partial bits, so two chunks and 8
    // characters ending in ==.
    int bitsLength = data.length * bitsPerByte;
    if (bitsLength == 0)
      return "";
    int completeChunks = bitsLength / bitsPerChunk;
    int partialBits = bitsLength % bitsPerChunk;
    int totalChunks = partialBits != 0 ? completeChunks + 1 : completeChunks;
    char[] base64Chars = new char[totalChunks * 4];
    int base64Length = 0;
    int byteIndex = 0;
    for (int i = 0; i < completeChunks; i++)
    {
      byte b1 = data[byteIndex++];
      byte b2 = data[byteIndex++];
      byte b3 = data[byteIndex++];
      byte b2Low4Bits = (byte)(b2 & 0xF);
      byte b1Low2Bits = (byte)(b1 & 0x3);
      // A negative byte is sign-extended by >>, so the XOR clears the copied sign bits and leaves
      // the unsigned top 6 bits; for 0x80 this yields 32.
      byte b1HighChunk = (byte)(((b1 & 0xFFFFFF80) == 0) ? (b1 >> 2) : (b1 >> 2 ^ 0xC0));
      byte b2HighChunk = (byte)(((b2 & 0xFFFFFF80) == 0) ? (b2 >> 4) : (b2 >> 4 ^ 0xF0));
      byte b3HighChunk = (byte)(((b3 & 0xFFFFFF80) == 0) ? (b3 >> 6) : (b3 >> 6 ^ 0xFC));
      base64Chars[(base64Length++)] = ENCODE_TABLE[b1HighChunk];
      // The second character joins b1's low 2 bits with b2's high 4 bits, the third joins b2's low
      // 4 bits with b3's high 2 bits, and the fourth is b3's low 6 bits.
      base64Chars[(base64Length++)] = ENCODE_TABLE[(b2HighChunk | b1Low2Bits << 4)];
      base64Chars[(base64Length++)] = ENCODE_TABLE[(b3HighChunk | b2Low4Bits << 2)];
      base64Chars[(base64Length++)] = ENCODE_TABLE[(b3 & 0x3F)];
    }
    // One leftover byte gives two characters and ==, while two leftover bytes give three
    // characters and a single =.
    if (partialBits == 8)
    {
      byte b1 = data[byteIndex];
      byte b1Low2Bits = (byte)(b1 & 0x3);
      byte b1HighChunk = (byte)(((b1 & 0xFFFFFF80) == 0) ? (b1 >> 2) : (b1 >> 2 ^ 0xC0));
      base64Chars[(base64Length++)] = ENCODE_TABLE[b1HighChunk];
      base64Chars[(base64Length++)] = ENCODE_TABLE[(b1Low2Bits << 4)];
      base64Chars[(base64Length++)] = B64PAD;
      base64Chars[(base64Length++)] = B64PAD;
    }
    else if (partialBits == 16)
    {
      byte b1 = data[byteIndex];
      byte b2 = data[(byteIndex + 1)];
      byte b2Low4Bits = (byte)(b2 & 0xF);
      byte b1Low2Bits = (byte)(b1 & 0x3);
      byte b1HighChunk = (byte)(((b1 & 0xFFFFFF80) == 0) ? (b1 >> 2) : (b1 >> 2 ^ 0xC0));
      byte b2HighChunk = (byte)(((b2 & 0xFFFFFF80) == 0) ? (b2 >> 4) : (b2 >> 4 ^ 0xF0));
      base64Chars[(base64Length++)] = ENCODE_TABLE[b1HighChunk];
      base64Chars[(base64Length++)] = ENCODE_TABLE[(b2HighChunk | b1Low2Bits << 4)];
      base64Chars[(base64Length++)] = ENCODE_TABLE[(b2Low4Bits << 2)];
      base64Chars[(base64Length++)] = B64PAD;
    }
    return new String(base64Chars);
  }
  
  public static byte[] decode(String base64)
  {
    if (base64 == null)
      return null;
    char[] chars = base64.toCharArray();
    int len = removeWhitespace(chars);
    // nDataBytes counts four-character groups, not bytes.
    if (len % 4 != 0)
      return null;
    int nDataBytes = len / 4;
    if (nDataBytes == 0)
      return new byte[0];
    byte[] decodedBytes = new byte[nDataBytes * 3];
    int cc = 0;
    int byteIndex = 0;
    int i;
    char c0, c1, c2, c3;
    byte b0, b1, b2, b3;
    // all groups except the last one must be made of four base64 chars
    for (i = 0; i < nDataBytes - 1; i++)
    {
      c0 = chars[cc++];
      if (!isBase64Char(c0))
        return null;
      c1 = chars[cc++];
      if (!isBase64Char(c1))
        return null;
      c2 = chars[cc++];
      if (!isBase64Char(c2))
        return null;
      c3 = chars[cc++];
      if (!isBase64Char(c3))
        return null;
      b0 = DECODE_TABLE[c0];
      b1 = DECODE_TABLE[c1];
      b2 = DECODE_TABLE[c2];
      b3 = DECODE_TABLE[c3];
      decodedBytes[byteIndex++] = ((byte)(b0 << 2 | b1 >> 4));
      decodedBytes[byteIndex++] = ((byte)((b1 & 0xF) << 4 | b2 >> 2 & 0xF));
      decodedBytes[byteIndex++] = ((byte)(b2 << 6 | b3));
    }
    c0 = chars[cc++];
    if (!isBase64Char(c0))
      return null;
    c1 = chars[cc++];
    if (!isBase64Char(c1))
      return null;
    b0 = DECODE_TABLE[c0];
    b1 = DECODE_TABLE[c1];
    c2 = chars[cc++];
    c3 = chars[cc++];
    // An unpadded last group of four alphabet characters yields three bytes, and the full array is
    // returned.
    if (isBase64Char(c2) && isBase64Char(c3))
    {
      b2 = DECODE_TABLE[c2];
      b3 = DECODE_TABLE[c3];
      decodedBytes[byteIndex++] = ((byte)(b0 << 2 | b1 >> 4));
      decodedBytes[byteIndex++] = ((byte)((b1 & 0xF) << 4 | b2 >> 2 & 0xF));
      decodedBytes[byteIndex++] = ((byte)(b2 << 6 | b3));
      return decodedBytes;
    }
    // last group padded with "=="
    if (isPad(c2) && isPad(c3))
    {
      // With ==, only the top 2 bits of b1 belong to the byte, so nonzero low bits mean malformed
      // input.
      if ((b1 & 0xF) != 0)
      {
        return null;
      }
      // byteIndex equals i * 3 here, so tmp keeps all earlier bytes plus one; a lone group ending
      // in == gives a one-byte array.
      byte[] tmp = new byte[i * 3 + 1];
      System.arraycopy(decodedBytes, 0, tmp, 0, i * 3);
      tmp[byteIndex] = ((byte)(b0 << 2 | b1 >> 4));
      return tmp;
    }
    // last group padded with a single "="
    if (!isPad(c2) && isPad(c3))
    {
      b2 = DECODE_TABLE[c2];
      // With a single =, the low 2 bits of b2 are unused and must be zero.
      if ((b2 & 0x3) != 0)
      {
        return null;
      }
      byte[] tmp = new byte[i * 3 + 2];
      System.arraycopy(decodedBytes, 0, tmp, 0, i * 3);
      tmp[byteIndex] = ((byte)(b0 << 2 | b1 >> 4));
      tmp[byteIndex + 1] = ((byte)((b1 & 0xF) << 4 | b2 >> 2 & 0xF));
      return tmp;
    }
    return null;
  }
}
