/*
 * Converts strings to and from reversed uppercase hex; encrypt and decrypt only delegate to toHex
 * and fromHex. For example, "AB" becomes "4142" and then "2414" after reversal, and
 * fromHex("2414") reverses it back to "4142" and parses "41" and "42" into "AB".
 */
package com.zenrilix.wordstitch.billing;

/**
 * Simple obfuscation. In this case it just converts a string to reversed hex.
 */
public class SimpleObfuscation
{
  public static String decrypt(final String input)
  {
    return fromHex(input);
  }

  public static String encrypt(final String input)
  {
    return toHex(input);
  }

  public static String fromHex(final String input)
  {
    // Integer division drops a trailing digit from odd-length input.
    final int arrayLength= input.length() / 2;
    final byte[] byteArray= new byte[arrayLength];
    final StringBuffer inputBuffer= new StringBuffer(input);
    final StringBuffer reversed= inputBuffer.reverse();
    for (int i= 0; i < arrayLength; ++i)
    {
      final int index= 2 * i;
      // Each two-character slice of the reversed input is parsed as base 16 and narrowed to one
      // byte.
      byteArray[i]= Integer.valueOf(reversed.substring(index, index + 2), 16).byteValue();
    }

    return new String(byteArray);
  }

  public static String toHex(final String arg)
  {
    final StringBuffer stringBuffer= new StringBuffer();
    for (final char c : arg.toCharArray())
    {
      // Each char yields two digits taken from its low 8 bits only, high nibble first.
      stringBuffer.append("0123456789ABCDEF".charAt((c >> 4) & 0xF));
      stringBuffer.append("0123456789ABCDEF".charAt(c & 0xF));
    }
    // Reversing the whole string here is undone by the reverse at the start of fromHex.
    stringBuffer.reverse();

    return stringBuffer.toString();
  }
}
