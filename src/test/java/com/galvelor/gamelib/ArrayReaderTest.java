package com.galvelor.gamelib;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The quoted-string lists that the game reads its item and gua names from. */
public class ArrayReaderTest {

	@Test
	public void aListEndingInABlankLineReadsItsEntries() {
		assertArrayEquals(new String[] { "甲", "乙" }, ArrayReader.readTransplantInfo("/reader/names.txt"));
	}
}
